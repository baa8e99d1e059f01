/*
 * Inflates or wraps the soft_key_stm_100_debug layout and exposes its root plus eleven child
 * views: four Buttons, four TextViews, a slider row, a label row and a RelativeLayout. Unlike the
 * other soft key bindings, its root is a LinearLayout, so bind casts to that type and getRoot
 * returns it. bind checks each required id in a fixed order inside a labeled block and throws a
 * NullPointerException naming the first missing one. A returned binding therefore has every field
 * set.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.braviria.components.views.rows.SettingsLabelRow;
import com.braviria.components.views.rows.SettingsSliderRow;

public final class SoftKeyStm100DebugBinding implements ViewBinding {
  /**
   * A LinearLayout here, not a RelativeLayout; code that expects the root type of the other soft
   * key bindings must not assume it for this one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button connect;

  @NonNull
  public final RelativeLayout disable;

  @NonNull
  public final Button eddystone;

  @NonNull
  public final Button immobOff;

  @NonNull
  public final Button immobOn;

  @NonNull
  public final TextView immobStatus;

  @NonNull
  public final TextView log;

  @NonNull
  public final TextView rssi;

  @NonNull
  public final SettingsSliderRow rssiSlider;

  @NonNull
  public final TextView title;

  @NonNull
  public final SettingsLabelRow tracker;

  /**
   * Private, so only bind constructs instances, and only after all eleven lookups have succeeded;
   * the argument order must match the call in bind.
   */
  private SoftKeyStm100DebugBinding(@NonNull LinearLayout rootView, @NonNull Button connect,
      @NonNull RelativeLayout disable, @NonNull Button eddystone, @NonNull Button immobOff,
      @NonNull Button immobOn, @NonNull TextView immobStatus, @NonNull TextView log,
      @NonNull TextView rssi, @NonNull SettingsSliderRow rssiSlider, @NonNull TextView title,
      @NonNull SettingsLabelRow tracker) {
    this.rootView = rootView;
    this.connect = connect;
    this.disable = disable;
    this.eddystone = eddystone;
    this.immobOff = immobOff;
    this.immobOn = immobOn;
    this.immobStatus = immobStatus;
    this.log = log;
    this.rssi = rssi;
    this.rssiSlider = rssiSlider;
    this.title = title;
    this.tracker = tracker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftKeyStm100DebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftKeyStm100DebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind casts; it is
    // added to the parent afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.soft_key_stm_100_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftKeyStm100DebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each of the eleven lookups, so after a break it holds the failing
      // id; if connect and disable are found but eddystone is not, the error names eddystone and
      // the rest are skipped.
      id = R.id.connect;
      Button connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.disable;
      RelativeLayout disable = ViewBindings.findChildViewById(rootView, id);
      if (disable == null) {
        break missingId;
      }

      id = R.id.eddystone;
      Button eddystone = ViewBindings.findChildViewById(rootView, id);
      if (eddystone == null) {
        break missingId;
      }

      id = R.id.immobOff;
      Button immobOff = ViewBindings.findChildViewById(rootView, id);
      if (immobOff == null) {
        break missingId;
      }

      id = R.id.immobOn;
      Button immobOn = ViewBindings.findChildViewById(rootView, id);
      if (immobOn == null) {
        break missingId;
      }

      id = R.id.immobStatus;
      TextView immobStatus = ViewBindings.findChildViewById(rootView, id);
      if (immobStatus == null) {
        break missingId;
      }

      id = R.id.log;
      TextView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.rssi;
      TextView rssi = ViewBindings.findChildViewById(rootView, id);
      if (rssi == null) {
        break missingId;
      }

      id = R.id.rssiSlider;
      SettingsSliderRow rssiSlider = ViewBindings.findChildViewById(rootView, id);
      if (rssiSlider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tracker;
      SettingsLabelRow tracker = ViewBindings.findChildViewById(rootView, id);
      if (tracker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example if
      // a RelativeLayout root from another soft key layout is passed.
      return new SoftKeyStm100DebugBinding((LinearLayout) rootView, connect, disable, eddystone,
          immobOff, immobOn, immobStatus, log, rssi, rssiSlider, title, tracker);
    }
    // Example: "Missing required view with ID: com.fenlevan.braviria:id/connect".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
