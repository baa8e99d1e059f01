/*
 * Binds the more_details_stm100_view layout, a LinearLayout of six TextViews: GSM, batteryStatus,
 * gpsInternalFix, gpsInternalSats, ignition and voltage. Unlike MoreDetailsViewBinding it has only
 * internal GPS entries and no orientation, immobiliser or state views, so code that fills one
 * cannot count on the other's fields. inflate hands the inflated root to bind. bind resolves
 * children in constructor order, and the first missing one raises a NullPointerException carrying
 * its resource name.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class MoreDetailsStm100ViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the upper-case name of its id, R.id.GSM, so it is read as binding.GSM.
   */
  @NonNull
  public final TextView GSM;

  @NonNull
  public final TextView batteryStatus;

  @NonNull
  public final TextView gpsInternalFix;

  @NonNull
  public final TextView gpsInternalSats;

  @NonNull
  public final TextView ignition;

  @NonNull
  public final TextView voltage;

  private MoreDetailsStm100ViewBinding(@NonNull LinearLayout rootView, @NonNull TextView GSM,
      @NonNull TextView batteryStatus, @NonNull TextView gpsInternalFix,
      @NonNull TextView gpsInternalSats, @NonNull TextView ignition, @NonNull TextView voltage) {
    this.rootView = rootView;
    this.GSM = GSM;
    this.batteryStatus = batteryStatus;
    this.gpsInternalFix = gpsInternalFix;
    this.gpsInternalSats = gpsInternalSats;
    this.ignition = ignition;
    this.voltage = voltage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreDetailsStm100ViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreDetailsStm100ViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. With attachToParent true, parent must be non-null, because
    // it receives the view through addView.
    View root = inflater.inflate(R.layout.more_details_stm100_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreDetailsStm100ViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so a failure reports whichever id was being searched.
      // For example, the message ends in id/gpsInternalFix when only GSM and batteryStatus are
      // present.
      id = R.id.GSM;
      TextView GSM = ViewBindings.findChildViewById(rootView, id);
      if (GSM == null) {
        break missingId;
      }

      id = R.id.batteryStatus;
      TextView batteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatus == null) {
        break missingId;
      }

      id = R.id.gpsInternalFix;
      TextView gpsInternalFix = ViewBindings.findChildViewById(rootView, id);
      if (gpsInternalFix == null) {
        break missingId;
      }

      id = R.id.gpsInternalSats;
      TextView gpsInternalSats = ViewBindings.findChildViewById(rootView, id);
      if (gpsInternalSats == null) {
        break missingId;
      }

      id = R.id.ignition;
      TextView ignition = ViewBindings.findChildViewById(rootView, id);
      if (ignition == null) {
        break missingId;
      }

      id = R.id.voltage;
      TextView voltage = ViewBindings.findChildViewById(rootView, id);
      if (voltage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a LinearLayout.
      return new MoreDetailsStm100ViewBinding((LinearLayout) rootView, GSM, batteryStatus,
          gpsInternalFix, gpsInternalSats, ignition, voltage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
