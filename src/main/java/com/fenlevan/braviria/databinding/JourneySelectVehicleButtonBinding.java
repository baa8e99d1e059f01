/*
 * Binds the journey_select_vehicle_button layout to public final fields. The layout has a
 * RelativeLayout root with a FleetButton, two TextViews and a LinearLayout. inflate builds the
 * tree and hands the root to bind, which looks up the four children in the order clear,
 * filterButton, vehicleContainer, vehicleName. All four must exist. The first absent one ends the
 * lookup, and its name goes into a NullPointerException.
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
import com.melratec.utils.views.FleetButton;

public final class JourneySelectVehicleButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FleetButton clear;

  @NonNull
  public final TextView filterButton;

  @NonNull
  public final LinearLayout vehicleContainer;

  @NonNull
  public final TextView vehicleName;

  /**
   * Private, so a holder exists only once bind has found every child.
   */
  private JourneySelectVehicleButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull FleetButton clear, @NonNull TextView filterButton,
      @NonNull LinearLayout vehicleContainer, @NonNull TextView vehicleName) {
    this.rootView = rootView;
    this.clear = clear;
    this.filterButton = filterButton;
    this.vehicleContainer = vehicleContainer;
    this.vehicleName = vehicleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneySelectVehicleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneySelectVehicleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the inflated view. A true flag would make the inflater
    // return parent instead.
    View root = inflater.inflate(R.layout.journey_select_vehicle_button, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneySelectVehicleButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // If clear is found but filterButton is not, id is R.id.filterButton at the break and the last
    // two lookups never run.
    missingId: {
      id = R.id.clear;
      // A child with this id that is not a FleetButton fails the implicit cast here.
      FleetButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.filterButton;
      TextView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.vehicleContainer;
      LinearLayout vehicleContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleContainer == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      TextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      return new JourneySelectVehicleButtonBinding((RelativeLayout) rootView, clear, filterButton,
          vehicleContainer, vehicleName);
    }
    // Reached only via break, with id holding the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
