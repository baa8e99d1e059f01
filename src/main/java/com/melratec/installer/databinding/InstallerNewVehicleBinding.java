/*
 * Binds the installer_new_vehicle layout, whose root is a LinearLayout, to sixteen typed fields
 * covering the form's text fields, selectors, switch and buttons. Both inflate overloads inflate
 * the layout and hand the root to bind. bind looks up every child in a fixed order and throws at
 * the first one absent. The private constructor runs only after all lookups succeed, so a caller
 * never holds a binding with a null field. Callers read the public fields directly and use getRoot
 * for the view itself.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melratec.installer.R;
import com.melratec.installer.views.InstallerFormEditText;
import com.melratec.installer.views.InstallerFormSelector;
import com.melratec.installer.views.InstallerFormSwitch;
import com.melratec.utils.views.FleetButton;
import com.melratec.utils.views.UnderlinedButton;

public final class InstallerNewVehicleBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, whose return type is narrowed from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InstallerFormEditText alias;

  @NonNull
  public final InstallerFormEditText avgCO2;

  @NonNull
  public final InstallerFormEditText avgMPG;

  @NonNull
  public final InstallerFormSelector batteryType;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final InstallerFormEditText colour;

  @NonNull
  public final InstallerFormEditText description;

  @NonNull
  public final FleetButton done;

  @NonNull
  public final InstallerFormSwitch electricBike;

  @NonNull
  public final InstallerFormSelector fuelType;

  @NonNull
  public final InstallerFormSelector make;

  @NonNull
  public final InstallerFormEditText model;

  @NonNull
  public final InstallerFormEditText registration;

  @NonNull
  public final InstallerFormSelector type;

  @NonNull
  public final UnderlinedButton vehicleLookup;

  @NonNull
  public final InstallerFormEditText vin;

  /**
   * Private so bind is the only way to build an instance; bind calls it only once every argument
   * has been found.
   */
  private InstallerNewVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull InstallerFormEditText alias, @NonNull InstallerFormEditText avgCO2,
      @NonNull InstallerFormEditText avgMPG, @NonNull InstallerFormSelector batteryType,
      @NonNull MaterialCardView cardView, @NonNull InstallerFormEditText colour,
      @NonNull InstallerFormEditText description, @NonNull FleetButton done,
      @NonNull InstallerFormSwitch electricBike, @NonNull InstallerFormSelector fuelType,
      @NonNull InstallerFormSelector make, @NonNull InstallerFormEditText model,
      @NonNull InstallerFormEditText registration, @NonNull InstallerFormSelector type,
      @NonNull UnderlinedButton vehicleLookup, @NonNull InstallerFormEditText vin) {
    // Plain assignments with no checks, because bind has already rejected any missing view.
    this.rootView = rootView;
    this.alias = alias;
    this.avgCO2 = avgCO2;
    this.avgMPG = avgMPG;
    this.batteryType = batteryType;
    this.cardView = cardView;
    this.colour = colour;
    this.description = description;
    this.done = done;
    this.electricBike = electricBike;
    this.fuelType = fuelType;
    this.make = make;
    this.model = model;
    this.registration = registration;
    this.type = type;
    this.vehicleLookup = vehicleLookup;
    this.vin = vin;
  }

  /**
   * Returns the view that was inflated or passed to bind, not a copy, so callers attach or remove
   * this same LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerNewVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout attributes are not turned into layout params,
    // and attachToParent false keeps the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerNewVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so it can build layout params for the root,
    // while attaching stays under this method's flag; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.installer_new_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every path, so inflating a layout that lacks one of the sixteen ids fails here
    // rather than later at a field read.
    return bind(root);
  }

  @NonNull
  public static InstallerNewVehicleBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it names the view that was
    // missing.
    int id;
    // The lookups run in field-name order, alias first and vin last, and the first failure ends
    // the block. If the layout lacks only vin, fifteen lookups succeed before the break. If it
    // lacks both make and type, the message names make because it is checked earlier. Reordering
    // these steps changes which id is reported, but not whether bind succeeds.
    missingId: {
      id = R.id.alias;
      InstallerFormEditText alias = ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }

      id = R.id.avgCO2;
      InstallerFormEditText avgCO2 = ViewBindings.findChildViewById(rootView, id);
      if (avgCO2 == null) {
        break missingId;
      }

      id = R.id.avgMPG;
      InstallerFormEditText avgMPG = ViewBindings.findChildViewById(rootView, id);
      if (avgMPG == null) {
        break missingId;
      }

      id = R.id.batteryType;
      InstallerFormSelector batteryType = ViewBindings.findChildViewById(rootView, id);
      if (batteryType == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.colour;
      InstallerFormEditText colour = ViewBindings.findChildViewById(rootView, id);
      if (colour == null) {
        break missingId;
      }

      id = R.id.description;
      InstallerFormEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.done;
      FleetButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.electricBike;
      InstallerFormSwitch electricBike = ViewBindings.findChildViewById(rootView, id);
      if (electricBike == null) {
        break missingId;
      }

      id = R.id.fuelType;
      InstallerFormSelector fuelType = ViewBindings.findChildViewById(rootView, id);
      if (fuelType == null) {
        break missingId;
      }

      id = R.id.make;
      InstallerFormSelector make = ViewBindings.findChildViewById(rootView, id);
      if (make == null) {
        break missingId;
      }

      id = R.id.model;
      InstallerFormEditText model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.registration;
      InstallerFormEditText registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.type;
      InstallerFormSelector type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.vehicleLookup;
      UnderlinedButton vehicleLookup = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLookup == null) {
        break missingId;
      }

      id = R.id.vin;
      InstallerFormEditText vin = ViewBindings.findChildViewById(rootView, id);
      if (vin == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups return a view; the cast throws ClassCastException if
      // the view given to bind is not a LinearLayout.
      return new InstallerNewVehicleBinding((LinearLayout) rootView, alias, avgCO2, avgMPG,
          batteryType, cardView, colour, description, done, electricBike, fuelType, make, model,
          registration, type, vehicleLookup, vin);
    }
    // getResourceName gives the id's full package:type/entry name, so the exception shows which
    // layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
