/*
 * Turns eighteen children of the stm100_soft_key layout into typed public fields under a
 * RelativeLayout root: a notification banner, switch, slider, label and button rows, containers
 * and text views. Callers either use one of the two inflate methods or hand an existing tree to
 * bind, and both paths end in bind. bind looks every child up in a fixed order and calls the
 * private constructor only when all eighteen are present, so any instance that exists has every
 * field non-null. getRoot returns the root those lookups searched.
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
import com.braviria.components.views.rows.SettingsButtonRow;
import com.braviria.components.views.rows.SettingsLabelRow;
import com.braviria.components.views.rows.SettingsSliderRow;
import com.braviria.components.views.rows.SettingsSwitchRow;
import com.braviria.components.views.toolbar.NotificationBanner;

/**
 * {@link ViewBinding} for {@code stm100_soft_key.xml}.
 */
public final class Stm100SoftKeyBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the passed root, so a layout whose top element
   * is not a RelativeLayout throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NotificationBanner banner;

  @NonNull
  public final LinearLayout debugContainer;

  @NonNull
  public final SettingsButtonRow deleteKey;

  @NonNull
  public final RelativeLayout disable;

  @NonNull
  public final SettingsSwitchRow enable;

  @NonNull
  public final SettingsSwitchRow notifications;

  @NonNull
  public final SettingsLabelRow phoneId;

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
  public final TextView subtitle;

  @NonNull
  public final SettingsLabelRow tagId;

  @NonNull
  public final SettingsLabelRow unitId;

  @NonNull
  public final SettingsLabelRow unitType;

  @NonNull
  public final SettingsLabelRow vehicle;

  @NonNull
  public final TextView version;

  /**
   * Reached only from bind after every lookup succeeded. It stores the references it is given, so
   * the fields point at the live views inside the inflated tree.
   */
  private Stm100SoftKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull NotificationBanner banner, @NonNull LinearLayout debugContainer,
      @NonNull SettingsButtonRow deleteKey, @NonNull RelativeLayout disable,
      @NonNull SettingsSwitchRow enable, @NonNull SettingsSwitchRow notifications,
      @NonNull SettingsLabelRow phoneId, @NonNull RelativeLayout powerSavingAlert,
      @NonNull SettingsSliderRow rssiSlider, @NonNull LinearLayout settingsContainer,
      @NonNull LinearLayout softKeyContainer, @NonNull TextView stateText,
      @NonNull TextView subtitle, @NonNull SettingsLabelRow tagId,
      @NonNull SettingsLabelRow unitId, @NonNull SettingsLabelRow unitType,
      @NonNull SettingsLabelRow vehicle, @NonNull TextView version) {
    this.rootView = rootView;
    this.banner = banner;
    this.debugContainer = debugContainer;
    this.deleteKey = deleteKey;
    this.disable = disable;
    this.enable = enable;
    this.notifications = notifications;
    this.phoneId = phoneId;
    this.powerSavingAlert = powerSavingAlert;
    this.rssiSlider = rssiSlider;
    this.settingsContainer = settingsContainer;
    this.softKeyContainer = softKeyContainer;
    this.stateText = stateText;
    this.subtitle = subtitle;
    this.tagId = tagId;
    this.unitId = unitId;
    this.unitType = unitType;
    this.vehicle = vehicle;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Stm100SoftKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Stm100SoftKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that match it. Adding happens
    // in the next step instead, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.stm100_soft_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Stm100SoftKeyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this labelled block with id still set to the child that
    // failed, and control falls to the exception code after it. A full match returns from inside
    // the block, so that code runs only on failure.
    missingId: {
      id = R.id.banner;
      NotificationBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.debugContainer;
      LinearLayout debugContainer = ViewBindings.findChildViewById(rootView, id);
      if (debugContainer == null) {
        break missingId;
      }

      id = R.id.deleteKey;
      SettingsButtonRow deleteKey = ViewBindings.findChildViewById(rootView, id);
      if (deleteKey == null) {
        break missingId;
      }

      id = R.id.disable;
      // findChildViewById is generic, so its result is cast to RelativeLayout on assignment. An
      // element with this id but another view type throws ClassCastException instead of reaching
      // the null check.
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

      id = R.id.phoneId;
      SettingsLabelRow phoneId = ViewBindings.findChildViewById(rootView, id);
      if (phoneId == null) {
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

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tagId;
      SettingsLabelRow tagId = ViewBindings.findChildViewById(rootView, id);
      if (tagId == null) {
        break missingId;
      }

      id = R.id.unitId;
      SettingsLabelRow unitId = ViewBindings.findChildViewById(rootView, id);
      if (unitId == null) {
        break missingId;
      }

      id = R.id.unitType;
      SettingsLabelRow unitType = ViewBindings.findChildViewById(rootView, id);
      if (unitType == null) {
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

      // Arguments must follow the constructor's parameter order. Five of them are SettingsLabelRow
      // and two are SettingsSwitchRow, so swapping same-typed ones, say tagId and unitId, still
      // compiles but binds each field to the other's view.
      return new Stm100SoftKeyBinding((RelativeLayout) rootView, banner, debugContainer, deleteKey,
          disable, enable, notifications, phoneId, powerSavingAlert, rssiSlider, settingsContainer,
          softKeyContainer, stateText, subtitle, tagId, unitId, unitType, vehicle, version);
    }
    // If tagId and version were both absent, the lookups stop at tagId, so id is R.id.tagId and
    // the message names only that entry; version is never checked. getResourceName returns the
    // name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
