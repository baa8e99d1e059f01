/*
 * Gives typed access to the views of the account_settings layout: a LinearLayout root and eight
 * settings rows found beneath it by ID. Both inflate overloads end in bind, and callers holding an
 * already inflated view can call bind directly. bind looks up every row in a fixed order and
 * throws at the first absent one, so the private constructor runs only when all rows were found
 * and every field of a built instance is non-null. Fields are final and set once, so an instance
 * stays tied to the one view tree it was bound to.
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
import com.braviria.components.views.rows.SettingsLabelRow;
import com.braviria.components.views.rows.SettingsSwitchRow;

public final class AccountSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsLabelRow accountType;

  @NonNull
  public final SettingsLabelRow email;

  @NonNull
  public final SettingsLabelRow language;

  @NonNull
  public final SettingsLabelRow name;

  /**
   * The only SettingsButtonRow here; bind casts whatever view has R.id.password to this type, so a
   * view of another class under that ID fails with ClassCastException.
   */
  @NonNull
  public final SettingsButtonRow password;

  @NonNull
  public final SettingsLabelRow phone;

  /**
   * The only switch row in this layout, bound the same way from R.id.showSpeed.
   */
  @NonNull
  public final SettingsSwitchRow showSpeed;

  @NonNull
  public final SettingsLabelRow timezone;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private AccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsLabelRow accountType, @NonNull SettingsLabelRow email,
      @NonNull SettingsLabelRow language, @NonNull SettingsLabelRow name,
      @NonNull SettingsButtonRow password, @NonNull SettingsLabelRow phone,
      @NonNull SettingsSwitchRow showSpeed, @NonNull SettingsLabelRow timezone) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.email = email;
    this.language = language;
    this.name = name;
    this.password = password;
    this.phone = phone;
    this.showSpeed = showSpeed;
    this.timezone = timezone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs, while a non-null parent still supplies layout params. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // id holds the ID of the lookup in progress, so on break it names the first missing view.
    // Example: with email and phone both absent, the break fires at email, id equals R.id.email,
    // and phone is never searched.
    missingId: {
      id = R.id.accountType;
      SettingsLabelRow accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.email;
      SettingsLabelRow email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.language;
      SettingsLabelRow language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.name;
      SettingsLabelRow name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.password;
      SettingsButtonRow password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      SettingsLabelRow phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.showSpeed;
      SettingsSwitchRow showSpeed = ViewBindings.findChildViewById(rootView, id);
      if (showSpeed == null) {
        break missingId;
      }

      id = R.id.timezone;
      SettingsLabelRow timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed view is not a LinearLayout, even after every child
      // was found.
      return new AccountSettingsBinding((LinearLayout) rootView, accountType, email, language,
          name, password, phone, showSpeed, timezone);
    }
    // getResourceName turns the int ID into a readable resource name for the message; it throws
    // Resources.NotFoundException if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
