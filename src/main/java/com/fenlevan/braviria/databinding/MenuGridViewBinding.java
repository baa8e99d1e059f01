/*
 * Holds the activityLayout, gridLayout, menuLayout and version views of the menu_grid_view layout,
 * together with its RelativeLayout root. inflate creates the tree under an optional parent and
 * passes the root to bind. bind resolves the four IDs in turn and builds the instance only when
 * none is missing; otherwise it throws.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;

public final class MenuGridViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout activityLayout;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind, which guarantees every field is non-null.
   */
  private MenuGridViewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout activityLayout, @NonNull GridLayout gridLayout, @NonNull RelativeLayout menuLayout, @NonNull TextView version) {
    this.rootView = rootView;
    this.activityLayout = activityLayout;
    this.gridLayout = gridLayout;
    this.menuLayout = menuLayout;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only shapes the root's layout parameters; attaching happens in the
    // next step, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.menu_grid_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuGridViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID activity_layout feeds the activityLayout field, so the field name and the ID are
      // spelled differently here.
      id = R.id.activity_layout;
      RelativeLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      RelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // If the layout root is not a RelativeLayout, this cast throws ClassCastException even
      // though all four children were found.
      return new MenuGridViewBinding((RelativeLayout) rootView, activityLayout, gridLayout, menuLayout, version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
