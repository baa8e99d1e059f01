/*
 * Inflates or wraps the soft_key layout and exposes its root RelativeLayout plus eighteen child
 * views as final fields. Both inflate overloads end in bind, which looks up every required id
 * below the given root in a fixed order inside a labeled block, and calls the private constructor
 * only when all of them are found. One missing view breaks out of the block and becomes a
 * NullPointerException naming the id that failed, so a caller gets either a fully populated
 * binding or an exception, never a partial one.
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
import com.braviria.components.views.rows.SettingsSliderRow;
import com.braviria.components.views.rows.SettingsSwitchRow;
import com.braviria.components.views.toolbar.NotificationBanner;

public final class SoftKeyBinding implements ViewBinding {
  /**
   * The layout's root view, kept private and handed out only through getRoot; bind gets it by
   * casting the view it was given, so the soft_key layout must have a RelativeLayout as its root
   * element.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This and each public field below hold the descendant view with the matching id; they are set
   * once in the constructor and can't be null, because bind throws before construction if any
   * lookup returns null.
   */
  @NonNull
  public final NotificationBanner banner;

  @NonNull
  public final LinearLayout debugContainer;

  @NonNull
  public final RelativeLayout disable;

  @NonNull
  public final SettingsSwitchRow enable;

  @NonNull
  public final SettingsSwitchRow notifications;

  @NonNull
  public final LinearLayout pendingContainer;

  @NonNull
  public final SettingsLabelRow phoneId;

  @NonNull
  public final SettingsLabelRow phoneKey;

  @NonNull
  public final RelativeLayout powerSavingAlert;

  @NonNull
  public final SettingsSliderRow rssiSlider;

  @NonNull
  public final LinearLayout settingsContainer;

  @NonNull
  public final LinearLayout softKeyContainer;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final SettingsLabelRow statusDebug;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SettingsLabelRow unitId;

  @NonNull
  public final SettingsLabelRow vehicle;

  @NonNull
  public final TextView version;

  /**
   * Private, so bind is the only way in, and every instance has therefore passed all eighteen
   * lookups; the argument order must match the order bind passes them.
   */
  private SoftKeyBinding(@NonNull RelativeLayout rootView, @NonNull NotificationBanner banner,
      @NonNull LinearLayout debugContainer, @NonNull RelativeLayout disable,
      @NonNull SettingsSwitchRow enable, @NonNull SettingsSwitchRow notifications,
      @NonNull LinearLayout pendingContainer, @NonNull SettingsLabelRow phoneId,
      @NonNull SettingsLabelRow phoneKey, @NonNull RelativeLayout powerSavingAlert,
      @NonNull SettingsSliderRow rssiSlider, @NonNull LinearLayout settingsContainer,
      @NonNull LinearLayout softKeyContainer, @NonNull TextView stateText,
      @NonNull SettingsLabelRow statusDebug, @NonNull TextView subtitle,
      @NonNull SettingsLabelRow unitId, @NonNull SettingsLabelRow vehicle,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.banner = banner;
    this.debugContainer = debugContainer;
    this.disable = disable;
    this.enable = enable;
    this.notifications = notifications;
    this.pendingContainer = pendingContainer;
    this.phoneId = phoneId;
    this.phoneKey = phoneKey;
    this.powerSavingAlert = powerSavingAlert;
    this.rssiSlider = rssiSlider;
    this.settingsContainer = settingsContainer;
    this.softKeyContainer = softKeyContainer;
    this.stateText = stateText;
    this.statusDebug = statusDebug;
    this.subtitle = subtitle;
    this.unitId = unitId;
    this.vehicle = vehicle;
    this.version = version;
  }

  /**
   * Returns the same root instance on every call, which is the view a host adds to the screen or
   * returns as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attachment, so the returned root has no layout params
   * from a parent and is not in any hierarchy yet.
   */
  @NonNull
  public static SoftKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent but with attach false lets the parent's layout params be
    // applied while the inflater still returns the layout root itself rather than the parent,
    // which bind needs; the root is added to the parent afterwards only when asked. When
    // attachToParent is true, parent must be non-null, because parent.addView is called on it.
    View root = inflater.inflate(R.layout.soft_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftKeyBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it still holds the id that
    // failed; with banner found but debugContainer missing, for example, the exception names
    // debugContainer, and later ids are never checked.
    int id;
    missingId: {
      id = R.id.banner;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when nothing matches, which is what triggers the break.
      NotificationBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.debugContainer;
      LinearLayout debugContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugContainer == null) {
        break missingId;
      }

      id = R.id.disable;
      RelativeLayout disable = ViewBindings.findChildViewById(rootView, id);
      if (disable == null) {
        break missingId;
      }

      id = R.id.enable;
      SettingsSwitchRow enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.notifications;
      SettingsSwitchRow notifications = ViewBindings.findChildViewById(rootView, id);
      if (notifications == null) {
        break missingId;
      }

      id = R.id.pendingContainer;
      LinearLayout pendingContainer = ViewBindings.findChildViewById(rootView, id);
      if (pendingContainer == null) {
        break missingId;
      }

      id = R.id.phoneId;
      SettingsLabelRow phoneId = ViewBindings.findChildViewById(rootView, id);
      if (phoneId == null) {
        break missingId;
      }

      id = R.id.phoneKey;
      SettingsLabelRow phoneKey = ViewBindings.findChildViewById(rootView, id);
      if (phoneKey == null) {
        break missingId;
      }

      id = R.id.powerSavingAlert;
      RelativeLayout powerSavingAlert = ViewBindings.findChildViewById(rootView, id);
      if (powerSavingAlert == null) {
        break missingId;
      }

      id = R.id.rssiSlider;
      SettingsSliderRow rssiSlider = ViewBindings.findChildViewById(rootView, id);
      if (rssiSlider == null) {
        break missingId;
      }

      id = R.id.settingsContainer;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.softKeyContainer;
      LinearLayout softKeyContainer = ViewBindings.findChildViewById(rootView, id);
      if (softKeyContainer == null) {
        break missingId;
      }

      id = R.id.stateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.statusDebug;
      SettingsLabelRow statusDebug = ViewBindings.findChildViewById(rootView, id);
      if (statusDebug == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.unitId;
      SettingsLabelRow unitId = ViewBindings.findChildViewById(rootView, id);
      if (unitId == null) {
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

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if a
      // caller passes a root that is not a RelativeLayout.
      return new SoftKeyBinding((RelativeLayout) rootView, banner, debugContainer, disable, enable,
          notifications, pendingContainer, phoneId, phoneKey, powerSavingAlert, rssiSlider,
          settingsContainer, softKeyContainer, stateText, statusDebug, subtitle, unitId, vehicle,
          version);
    }
    // Gives a name such as "com.fenlevan.braviria:id/banner", making the message "Missing
    // required view with ID: com.fenlevan.braviria:id/banner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
