/*
 * Connects the select_vehicle layout to code. inflate builds the view tree, adds it to a parent on
 * request and calls bind, which locates subtitle and then listView below the root. A binding is
 * returned only when both are found; otherwise a NullPointerException names the missing ID.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.braviria.components.views.SearchableListView;
import com.fenlevan.braviria.R;

/**
 * Holds the subtitle and the searchable list of the select_vehicle layout.
 */
public final class SelectVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SearchableListView listView;

  /**
   * Reached only from bind after every lookup has succeeded, so each stored reference is non-null.
   */
  private SelectVehicleBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle, @NonNull SearchableListView listView) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so this call returns the select_vehicle root itself;
    // parent, if present, just supplies its layout parameters.
    View root = inflater.inflate(R.layout.select_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectVehicleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.listView;
      SearchableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the return type of getRoot; any other type fails
      // this cast.
      return new SelectVehicleBinding((LinearLayout) rootView, subtitle, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
