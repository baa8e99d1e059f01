/*
 * Inflates or wraps the driver_dashboard layout and keeps typed references to its LinearLayout
 * root and thirteen required child views. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and builds the instance only when every lookup succeeds. The first
 * missing id stops the search and is named in a NullPointerException. The fields are final, so an
 * instance stays tied to the one view tree it was built from.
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

import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.fenlevan.braviria.R;
import com.fenlevan.braviria.ui.util.extensions.ScoreableButton;

public final class DriverDashboardBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assignedVehicle;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView journeyCount;

  @NonNull
  public final TextView journeyDuration;

  @NonNull
  public final LinearLayout journeysHeader;

  @NonNull
  public final RelativeLayout noJourneysText;

  @NonNull
  public final LinearLayout privacyMode;

  @NonNull
  public final ImageView privacyModeIcon;

  /**
   * The declared type decides the cast in bind. If the layout puts a different view class under
   * this id, bind throws a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  @NonNull
  public final ScoreableButton score;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final LinearLayout vehicleLocation;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private DriverDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView assignedVehicle, @NonNull LinearLayout bottomSheet,
      @NonNull TextView driverName, @NonNull TextView journeyCount,
      @NonNull TextView journeyDuration, @NonNull LinearLayout journeysHeader,
      @NonNull RelativeLayout noJourneysText, @NonNull LinearLayout privacyMode,
      @NonNull ImageView privacyModeIcon, @NonNull NoSelectionGenericRecyclerView recyclerView,
      @NonNull ScoreableButton score, @NonNull LinearLayout topContainer,
      @NonNull LinearLayout vehicleLocation) {
    this.rootView = rootView;
    this.assignedVehicle = assignedVehicle;
    this.bottomSheet = bottomSheet;
    this.driverName = driverName;
    this.journeyCount = journeyCount;
    this.journeyDuration = journeyDuration;
    this.journeysHeader = journeysHeader;
    this.noJourneysText = noJourneysText;
    this.privacyMode = privacyMode;
    this.privacyModeIcon = privacyModeIcon;
    this.recyclerView = recyclerView;
    this.score = score;
    this.topContainer = topContainer;
    this.vehicleLocation = vehicleLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.driver_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, and each one sets id before searching. If
      // assignedVehicle and bottomSheet exist but driverName does not, id holds R.id.driverName on
      // exit and the ten later ids are never searched.
      id = R.id.assignedVehicle;
      TextView assignedVehicle = ViewBindings.findChildViewById(rootView, id);
      if (assignedVehicle == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.journeyCount;
      TextView journeyCount = ViewBindings.findChildViewById(rootView, id);
      if (journeyCount == null) {
        break missingId;
      }

      id = R.id.journeyDuration;
      TextView journeyDuration = ViewBindings.findChildViewById(rootView, id);
      if (journeyDuration == null) {
        break missingId;
      }

      id = R.id.journeysHeader;
      LinearLayout journeysHeader = ViewBindings.findChildViewById(rootView, id);
      if (journeysHeader == null) {
        break missingId;
      }

      id = R.id.noJourneysText;
      RelativeLayout noJourneysText = ViewBindings.findChildViewById(rootView, id);
      if (noJourneysText == null) {
        break missingId;
      }

      id = R.id.privacyMode;
      LinearLayout privacyMode = ViewBindings.findChildViewById(rootView, id);
      if (privacyMode == null) {
        break missingId;
      }

      id = R.id.privacyModeIcon;
      ImageView privacyModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyModeIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NoSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.score;
      ScoreableButton score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.vehicleLocation;
      LinearLayout vehicleLocation = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLocation == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root must be a LinearLayout,
      // or this cast throws a ClassCastException.
      return new DriverDashboardBinding((LinearLayout) rootView, assignedVehicle, bottomSheet,
          driverName, journeyCount, journeyDuration, journeysHeader, noJourneysText, privacyMode,
          privacyModeIcon, recyclerView, score, topContainer, vehicleLocation);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
