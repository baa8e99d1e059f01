/*
 * Binds the more_details_view layout: twelve TextViews for GSM, external and internal GPS
 * readings, ignition, immobiliser, state and voltage, plus a LinearLayout called
 * trackerOrientation. The inflate overloads inflate the layout, optionally attach it, and call
 * bind. bind resolves all thirteen children in constructor order and constructs the binding only
 * if none is missing. Compared with MoreDetailsStm100ViewBinding, it adds the external GPS, hdop,
 * level, immobiliser, state and orientation views.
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

public final class MoreDetailsViewBinding implements ViewBinding {
  /**
   * getRoot hands out this LinearLayout root. It is never looked up by id, only cast from bind's
   * argument.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView GSM;

  @NonNull
  public final TextView gpsExternalFix;

  @NonNull
  public final TextView gpsExternalHdop;

  @NonNull
  public final TextView gpsExternalSats;

  @NonNull
  public final TextView gpsInternalFix;

  @NonNull
  public final TextView gpsInternalHdop;

  @NonNull
  public final TextView gpsInternalLevel;

  @NonNull
  public final TextView gpsInternalSats;

  @NonNull
  public final TextView ignition;

  @NonNull
  public final TextView immobiliser;

  @NonNull
  public final TextView state;

  /**
   * Typed LinearLayout rather than TextView, so it can hold child views. The binding exposes only
   * this container, not what is inside it.
   */
  @NonNull
  public final LinearLayout trackerOrientation;

  @NonNull
  public final TextView voltage;

  /**
   * Takes the root plus thirteen children, in the same order as the lookups in bind. Most of these
   * share the TextView type, so the call at the end of bind would still compile with two of them
   * swapped, and the order must be kept by hand.
   */
  private MoreDetailsViewBinding(@NonNull LinearLayout rootView, @NonNull TextView GSM,
      @NonNull TextView gpsExternalFix, @NonNull TextView gpsExternalHdop,
      @NonNull TextView gpsExternalSats, @NonNull TextView gpsInternalFix,
      @NonNull TextView gpsInternalHdop, @NonNull TextView gpsInternalLevel,
      @NonNull TextView gpsInternalSats, @NonNull TextView ignition,
      @NonNull TextView immobiliser, @NonNull TextView state,
      @NonNull LinearLayout trackerOrientation, @NonNull TextView voltage) {
    this.rootView = rootView;
    this.GSM = GSM;
    this.gpsExternalFix = gpsExternalFix;
    this.gpsExternalHdop = gpsExternalHdop;
    this.gpsExternalSats = gpsExternalSats;
    this.gpsInternalFix = gpsInternalFix;
    this.gpsInternalHdop = gpsInternalHdop;
    this.gpsInternalLevel = gpsInternalLevel;
    this.gpsInternalSats = gpsInternalSats;
    this.ignition = ignition;
    this.immobiliser = immobiliser;
    this.state = state;
    this.trackerOrientation = trackerOrientation;
    this.voltage = voltage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachToParent. When attaching is requested, addView
    // below does it and then requires a non-null parent.
    View root = inflater.inflate(R.layout.more_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreDetailsViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first null. For example, with every view present except
    // immobiliser and voltage, nine lookups succeed, id is left at R.id.immobiliser, and the
    // message ends in id/immobiliser; voltage is never searched.
    missingId: {
      id = R.id.GSM;
      TextView GSM = ViewBindings.findChildViewById(rootView, id);
      if (GSM == null) {
        break missingId;
      }

      id = R.id.gpsExternalFix;
      TextView gpsExternalFix = ViewBindings.findChildViewById(rootView, id);
      if (gpsExternalFix == null) {
        break missingId;
      }

      id = R.id.gpsExternalHdop;
      TextView gpsExternalHdop = ViewBindings.findChildViewById(rootView, id);
      if (gpsExternalHdop == null) {
        break missingId;
      }

      id = R.id.gpsExternalSats;
      TextView gpsExternalSats = ViewBindings.findChildViewById(rootView, id);
      if (gpsExternalSats == null) {
        break missingId;
      }

      id = R.id.gpsInternalFix;
      TextView gpsInternalFix = ViewBindings.findChildViewById(rootView, id);
      if (gpsInternalFix == null) {
        break missingId;
      }

      id = R.id.gpsInternalHdop;
      TextView gpsInternalHdop = ViewBindings.findChildViewById(rootView, id);
      if (gpsInternalHdop == null) {
        break missingId;
      }

      id = R.id.gpsInternalLevel;
      TextView gpsInternalLevel = ViewBindings.findChildViewById(rootView, id);
      if (gpsInternalLevel == null) {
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

      id = R.id.immobiliser;
      TextView immobiliser = ViewBindings.findChildViewById(rootView, id);
      if (immobiliser == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The declared type makes this lookup expect a LinearLayout. A view with this id of another
      // type throws ClassCastException here instead of the NullPointerException below.
      id = R.id.trackerOrientation;
      LinearLayout trackerOrientation = ViewBindings.findChildViewById(rootView, id);
      if (trackerOrientation == null) {
        break missingId;
      }

      id = R.id.voltage;
      TextView voltage = ViewBindings.findChildViewById(rootView, id);
      if (voltage == null) {
        break missingId;
      }

      // Reached only when all thirteen children are non-null. Casting the root throws
      // ClassCastException if it is not a LinearLayout.
      return new MoreDetailsViewBinding((LinearLayout) rootView, GSM, gpsExternalFix,
          gpsExternalHdop, gpsExternalSats, gpsInternalFix, gpsInternalHdop, gpsInternalLevel,
          gpsInternalSats, ignition, immobiliser, state, trackerOrientation, voltage);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
