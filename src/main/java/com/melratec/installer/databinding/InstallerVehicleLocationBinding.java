/*
 * Binds the installer_vehicle_location layout: a RelativeLayout root holding a nested
 * RelativeLayout called container and an ImageView. inflate creates the tree and defers to bind.
 * bind finds container, then image, and throws a NullPointerException naming the first one not
 * present.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class InstallerVehicleLocationBinding implements ViewBinding {
  /**
   * This root is distinct from container. container is found by id under this root, while this one
   * is the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView image;

  private InstallerVehicleLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView image) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerVehicleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerVehicleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.installer_vehicle_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerVehicleLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The variable is typed RelativeLayout, so a view with this id of another type fails with
      // ClassCastException at this assignment and never reaches the binding.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new InstallerVehicleLocationBinding((RelativeLayout) rootView, container, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
