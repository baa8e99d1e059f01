/*
 * Binds the eleven settings rows of the app_settings layout to typed public fields, so callers
 * reach each row without looking it up again. An instance comes either from inflate, which builds
 * the layout and hands its root to bind, or from calling bind on a root that is already built.
 * bind resolves the ids in a fixed order. It either returns a binding with every field filled, or
 * throws and names the first id it could not find, so a returned binding never holds a null row.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.braviria.components.views.rows.SettingsButtonRow;
import com.braviria.components.views.rows.SettingsEditTextRow;
import com.braviria.components.views.rows.SettingsLabelRow;
import com.braviria.components.views.rows.SettingsRow;
import com.braviria.components.views.rows.SettingsSwitchRow;

public final class AppSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsLabelRow darkMode;

  @NonNull
  public final SettingsSwitchRow lockOnExit;

  @NonNull
  public final SettingsLabelRow mapType;

  @NonNull
  public final SettingsSwitchRow pattern;

  @NonNull
  public final SettingsEditTextRow phoneId;

  @NonNull
  public final SettingsRow policy;

  @NonNull
  public final SettingsSwitchRow pushNotifications;

  @NonNull
  public final SettingsButtonRow setPin;

  @NonNull
  public final SettingsSwitchRow softKeyDebug;

  @NonNull
  public final SettingsRow terms;

  @NonNull
  public final SettingsSwitchRow units;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after all eleven lookups
   * returned non-null.
   */
  private AppSettingsBinding(@NonNull LinearLayout rootView, @NonNull SettingsLabelRow darkMode,
      @NonNull SettingsSwitchRow lockOnExit, @NonNull SettingsLabelRow mapType,
      @NonNull SettingsSwitchRow pattern, @NonNull SettingsEditTextRow phoneId,
      @NonNull SettingsRow policy, @NonNull SettingsSwitchRow pushNotifications,
      @NonNull SettingsButtonRow setPin, @NonNull SettingsSwitchRow softKeyDebug,
      @NonNull SettingsRow terms, @NonNull SettingsSwitchRow units) {
    this.rootView = rootView;
    this.darkMode = darkMode;
    this.lockOnExit = lockOnExit;
    this.mapType = mapType;
    this.pattern = pattern;
    this.phoneId = phoneId;
    this.policy = policy;
    this.pushNotifications = pushNotifications;
    this.setPin = setPin;
    this.softKeyDebug = softKeyDebug;
    this.terms = terms;
    this.units = units;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attaching is
    // left to the addView below. When attachToParent is true, a non-null parent has to be given.
    View root = inflater.inflate(R.layout.app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Any failed lookup uses break to jump straight to the error path after this block. The lookup
    // order decides which id is reported when several are missing: with both darkMode and units
    // absent, the message names darkMode.
    missingId: {
      id = R.id.darkMode;
      // A null result means no view with this id was found. The generic result is cast to
      // SettingsLabelRow on assignment, so a view with this id but another type throws
      // ClassCastException instead.
      SettingsLabelRow darkMode = ViewBindings.findChildViewById(rootView, id);
      if (darkMode == null) {
        break missingId;
      }

      id = R.id.lockOnExit;
      SettingsSwitchRow lockOnExit = ViewBindings.findChildViewById(rootView, id);
      if (lockOnExit == null) {
        break missingId;
      }

      id = R.id.mapType;
      SettingsLabelRow mapType = ViewBindings.findChildViewById(rootView, id);
      if (mapType == null) {
        break missingId;
      }

      id = R.id.pattern;
      SettingsSwitchRow pattern = ViewBindings.findChildViewById(rootView, id);
      if (pattern == null) {
        break missingId;
      }

      id = R.id.phoneId;
      SettingsEditTextRow phoneId = ViewBindings.findChildViewById(rootView, id);
      if (phoneId == null) {
        break missingId;
      }

      id = R.id.policy;
      SettingsRow policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.pushNotifications;
      SettingsSwitchRow pushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (pushNotifications == null) {
        break missingId;
      }

      id = R.id.setPin;
      SettingsButtonRow setPin = ViewBindings.findChildViewById(rootView, id);
      if (setPin == null) {
        break missingId;
      }

      id = R.id.softKeyDebug;
      SettingsSwitchRow softKeyDebug = ViewBindings.findChildViewById(rootView, id);
      if (softKeyDebug == null) {
        break missingId;
      }

      id = R.id.terms;
      SettingsRow terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.units;
      SettingsSwitchRow units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root itself must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new AppSettingsBinding((LinearLayout) rootView, darkMode, lockOnExit, mapType,
          pattern, phoneId, policy, pushNotifications, setPin, softKeyDebug, terms, units);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // says which view is missing rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
