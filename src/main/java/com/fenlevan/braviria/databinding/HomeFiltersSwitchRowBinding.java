/*
 * Binds a single filter row made of a SwitchCompat with title and subtitle texts. Inflation always
 * passes through bind, which resolves rowSwitch, subtitle and title in that order. It throws with
 * the name of the first one missing, so a returned holder has all three views set.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;

public final class HomeFiltersSwitchRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat rowSwitch;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private HomeFiltersSwitchRowBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat rowSwitch, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.rowSwitch = rowSwitch;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFiltersSwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFiltersSwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. With attachToParent true, addView attaches the row and throws if parent
    // is null.
    View root = inflater.inflate(R.layout.home_filters_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFiltersSwitchRowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If subtitle is absent, the break leaves id at R.id.subtitle
    // and the title lookup never runs.
    missingId: {
      id = R.id.rowSwitch;
      SwitchCompat rowSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rowSwitch == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the row's root to be a RelativeLayout. Any other root type throws
      // ClassCastException.
      return new HomeFiltersSwitchRowBinding((RelativeLayout) rootView, rowSwitch, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
