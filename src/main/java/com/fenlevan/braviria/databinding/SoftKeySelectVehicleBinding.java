/*
 * Inflates or wraps the soft_key_select_vehicle layout and exposes its root RelativeLayout plus
 * five child views. inflate hands the new root to bind, which checks the disable,
 * softKeyContainer, subtitle, vehicle and version ids in that order. It either returns a binding
 * with all five set or throws a NullPointerException naming the first missing id.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.braviria.components.views.rows.SettingsLabelRow;

public final class SoftKeySelectVehicleBinding implements ViewBinding {
  /**
   * Obtained by casting in bind, so the layout root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout disable;

  @NonNull
  public final LinearLayout softKeyContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SettingsLabelRow vehicle;

  @NonNull
  public final TextView version;

  private SoftKeySelectVehicleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout disable, @NonNull LinearLayout softKeyContainer,
      @NonNull TextView subtitle, @NonNull SettingsLabelRow vehicle, @NonNull TextView version) {
    this.rootView = rootView;
    this.disable = disable;
    this.softKeyContainer = softKeyContainer;
    this.subtitle = subtitle;
    this.vehicle = vehicle;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftKeySelectVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftKeySelectVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so bind gets it directly; it is added to the parent
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.soft_key_select_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftKeySelectVehicleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup records its id first; if disable is found but softKeyContainer is missing, the
      // break leaves softKeyContainer's id for the error.
      id = R.id.disable;
      RelativeLayout disable = ViewBindings.findChildViewById(rootView, id);
      if (disable == null) {
        break missingId;
      }

      id = R.id.softKeyContainer;
      LinearLayout softKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (softKeyContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.vehicle;
      SettingsLabelRow vehicle = ViewBindings.findChildViewById(rootView, id);
      if (vehicle == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      return new SoftKeySelectVehicleBinding((RelativeLayout) rootView, disable, softKeyContainer,
          subtitle, vehicle, version);
    }
    // The message reads, for example, "Missing required view with ID:
    // com.fenlevan.braviria:id/vehicle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
