/*
 * Binds one vehicle row of a groups list: the alias and registration texts, the arrow and
 * check-mark images, and the left-side LinearLayout. Callers inflate through either overload or
 * bind an existing row view. Every path ends in bind, which resolves the five children in field
 * order and builds the holder only when none is missing.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;

public final class GroupsVehiclesListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alias;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView registration;

  private GroupsVehiclesListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView alias,
      @NonNull ImageView arrow, @NonNull ImageView checkMark,
      @NonNull LinearLayout leftContainer, @NonNull TextView registration) {
    this.rootView = rootView;
    this.alias = alias;
    this.arrow = arrow;
    this.checkMark = checkMark;
    this.leftContainer = leftContainer;
    this.registration = registration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsVehiclesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupsVehiclesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then attached by addView only on request. A null parent with
    // attachToParent true throws at that call.
    View root = inflater.inflate(R.layout.groups_vehicles_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsVehiclesListItemBinding bind(@NonNull View rootView) {
    // Lookups run in the order alias, arrow, checkMark, leftContainer, registration, and id is
    // updated before each one. A row lacking both arrow and registration therefore reports arrow,
    // the first failure, and the later lookups never run.
    int id;
    missingId: {
      id = R.id.alias;
      TextView alias = ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      // findChildViewById returns a generic type that is cast on assignment. If the view with this
      // ID is not a LinearLayout, a ClassCastException is thrown here instead of the missing-ID
      // error.
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      return new GroupsVehiclesListItemBinding((RelativeLayout) rootView, alias, arrow, checkMark,
          leftContainer, registration);
    }
    // Converts the int ID left by the failed lookup back to its resource name so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
