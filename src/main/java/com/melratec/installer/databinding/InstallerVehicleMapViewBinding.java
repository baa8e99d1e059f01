/*
 * Binds the installer_vehicle_map_view layout: an InstallerOSMMapView plus ten TextViews named
 * date, engine, gps, hdop, ignition, indoor2g, indoor4g, outdoor2g, outdoor4g and state. Either
 * inflate overload inflates the layout and calls bind. bind looks each child up by id in the order
 * the constructor takes them and builds the binding only when all eleven are found. The binding
 * holds no state beyond these view references and the root.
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
import com.melratec.installer.installations.InstallerOSMMapView;

public final class InstallerVehicleMapViewBinding implements ViewBinding {
  /**
   * getRoot returns this root, typed LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView engine;

  @NonNull
  public final TextView gps;

  @NonNull
  public final TextView hdop;

  @NonNull
  public final TextView ignition;

  @NonNull
  public final TextView indoor2g;

  @NonNull
  public final TextView indoor4g;

  /**
   * This is the only child field that is not a TextView. Its lookup sits between indoor4g and
   * outdoor2g, so its absence is reported only after the seven lookups before it succeed.
   */
  @NonNull
  public final InstallerOSMMapView mapView;

  @NonNull
  public final TextView outdoor2g;

  @NonNull
  public final TextView outdoor4g;

  @NonNull
  public final TextView state;

  private InstallerVehicleMapViewBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView engine, @NonNull TextView gps, @NonNull TextView hdop,
      @NonNull TextView ignition, @NonNull TextView indoor2g, @NonNull TextView indoor4g,
      @NonNull InstallerOSMMapView mapView, @NonNull TextView outdoor2g,
      @NonNull TextView outdoor4g, @NonNull TextView state) {
    this.rootView = rootView;
    this.date = date;
    this.engine = engine;
    this.gps = gps;
    this.hdop = hdop;
    this.ignition = ignition;
    this.indoor2g = indoor2g;
    this.indoor4g = indoor4g;
    this.mapView = mapView;
    this.outdoor2g = outdoor2g;
    this.outdoor4g = outdoor4g;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerVehicleMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerVehicleMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which always gets false. The optional addView
    // below does the attaching, and parent must then be non-null.
    View root = inflater.inflate(R.layout.installer_vehicle_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerVehicleMapViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup: each break lands after the block
    // with id still set to the lookup that failed. For example, if hdop is absent, date, engine
    // and gps are found, id is R.id.hdop, and the message ends in id/hdop.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.engine;
      TextView engine = ViewBindings.findChildViewById(rootView, id);
      if (engine == null) {
        break missingId;
      }

      id = R.id.gps;
      TextView gps = ViewBindings.findChildViewById(rootView, id);
      if (gps == null) {
        break missingId;
      }

      id = R.id.hdop;
      TextView hdop = ViewBindings.findChildViewById(rootView, id);
      if (hdop == null) {
        break missingId;
      }

      id = R.id.ignition;
      TextView ignition = ViewBindings.findChildViewById(rootView, id);
      if (ignition == null) {
        break missingId;
      }

      id = R.id.indoor2g;
      TextView indoor2g = ViewBindings.findChildViewById(rootView, id);
      if (indoor2g == null) {
        break missingId;
      }

      id = R.id.indoor4g;
      TextView indoor4g = ViewBindings.findChildViewById(rootView, id);
      if (indoor4g == null) {
        break missingId;
      }

      id = R.id.mapView;
      InstallerOSMMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.outdoor2g;
      TextView outdoor2g = ViewBindings.findChildViewById(rootView, id);
      if (outdoor2g == null) {
        break missingId;
      }

      id = R.id.outdoor4g;
      TextView outdoor4g = ViewBindings.findChildViewById(rootView, id);
      if (outdoor4g == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // The checks above guarantee every argument here is non-null. The root cast throws
      // ClassCastException if the root view is not a LinearLayout.
      return new InstallerVehicleMapViewBinding((LinearLayout) rootView, date, engine, gps, hdop,
          ignition, indoor2g, indoor4g, mapView, outdoor2g, outdoor4g, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
