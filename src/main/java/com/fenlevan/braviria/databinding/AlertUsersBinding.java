/*
 * Gives typed access to the alert_users layout: a RelativeLayout root with a searchable list, a
 * save button and a TextView named selected. Both inflate overloads funnel into bind, which finds
 * the three children by ID, casts each to its field type and throws for the first one missing. The
 * constructor is private and reached only after all three lookups succeed, so no field of an
 * instance is null.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.braviria.components.views.SearchableListView;
import com.melratec.utils.views.FleetButton;

public final class AlertUsersBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other bindings, this root is a RelativeLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchableListView listView;

  @NonNull
  public final FleetButton save;

  @NonNull
  public final TextView selected;

  private AlertUsersBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchableListView listView, @NonNull FleetButton save,
      @NonNull TextView selected) {
    this.rootView = rootView;
    this.listView = listView;
    this.save = save;
    this.selected = selected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root. addView then attaches it only when
    // asked, and needs a non-null parent for that.
    View root = inflater.inflate(R.layout.alert_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertUsersBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // Order is listView, save, selected. With save and selected both missing, id holds R.id.save
    // at the break.
    missingId: {
      id = R.id.listView;
      SearchableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.save;
      FleetButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.selected;
      TextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // Passing a root that is not a RelativeLayout throws ClassCastException here.
      return new AlertUsersBinding((RelativeLayout) rootView, listView, save, selected);
    }
    // getResourceName throws Resources.NotFoundException if the ID is not known to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
