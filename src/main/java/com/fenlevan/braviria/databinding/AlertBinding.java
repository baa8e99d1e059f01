/*
 * Gives typed access to the nineteen child views of the alert layout under a LinearLayout root:
 * fifteen SettingsLabelRow views, three SettingsEditTextRow views (alertTypeField, description,
 * name) and one FleetButton named save. The inflate overloads inflate R.layout.alert and hand the
 * result to bind; bind finds each child by ID, casts it to its field type and throws at the first
 * one it cannot find. Construction happens only inside bind once all nineteen lookups succeed, so
 * each public field of an instance is non-null. Fields, constructor parameters and lookups all
 * follow the alphabetical order of the IDs.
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
import com.braviria.components.views.rows.SettingsEditTextRow;
import com.braviria.components.views.rows.SettingsLabelRow;
import com.melratec.utils.views.FleetButton;

public final class AlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SettingsLabelRow addEmail;

  @NonNull
  public final SettingsLabelRow addPhone;

  @NonNull
  public final SettingsLabelRow alertType;

  /**
   * First of three SettingsEditTextRow fields; the others are description and name. All three are
   * cast to that type in bind.
   */
  @NonNull
  public final SettingsEditTextRow alertTypeField;

  @NonNull
  public final SettingsLabelRow alertTypePicker1;

  @NonNull
  public final SettingsLabelRow alertTypePicker2;

  @NonNull
  public final SettingsEditTextRow description;

  /**
   * Weekday rows appear in alphabetical order of their IDs, not in calendar order, both here and
   * in the lookups in bind.
   */
  @NonNull
  public final SettingsLabelRow friday;

  @NonNull
  public final SettingsLabelRow level;

  @NonNull
  public final SettingsLabelRow monday;

  @NonNull
  public final SettingsEditTextRow name;

  @NonNull
  public final SettingsLabelRow pushNotifications;

  @NonNull
  public final SettingsLabelRow saturday;

  /**
   * The only child that is not a settings row; bind requires a FleetButton under R.id.save.
   */
  @NonNull
  public final FleetButton save;

  @NonNull
  public final SettingsLabelRow sunday;

  @NonNull
  public final SettingsLabelRow thursday;

  @NonNull
  public final SettingsLabelRow timezone;

  @NonNull
  public final SettingsLabelRow tuesday;

  @NonNull
  public final SettingsLabelRow wednesday;

  /**
   * Fifteen parameters share the SettingsLabelRow type, so swapping two of them in the call inside
   * bind still compiles but wires the wrong row to a field. The argument list there must match
   * this order exactly.
   */
  private AlertBinding(@NonNull LinearLayout rootView, @NonNull SettingsLabelRow addEmail,
      @NonNull SettingsLabelRow addPhone, @NonNull SettingsLabelRow alertType,
      @NonNull SettingsEditTextRow alertTypeField, @NonNull SettingsLabelRow alertTypePicker1,
      @NonNull SettingsLabelRow alertTypePicker2, @NonNull SettingsEditTextRow description,
      @NonNull SettingsLabelRow friday, @NonNull SettingsLabelRow level,
      @NonNull SettingsLabelRow monday, @NonNull SettingsEditTextRow name,
      @NonNull SettingsLabelRow pushNotifications, @NonNull SettingsLabelRow saturday,
      @NonNull FleetButton save, @NonNull SettingsLabelRow sunday,
      @NonNull SettingsLabelRow thursday, @NonNull SettingsLabelRow timezone,
      @NonNull SettingsLabelRow tuesday, @NonNull SettingsLabelRow wednesday) {
    this.rootView = rootView;
    this.addEmail = addEmail;
    this.addPhone = addPhone;
    this.alertType = alertType;
    this.alertTypeField = alertTypeField;
    this.alertTypePicker1 = alertTypePicker1;
    this.alertTypePicker2 = alertTypePicker2;
    this.description = description;
    this.friday = friday;
    this.level = level;
    this.monday = monday;
    this.name = name;
    this.pushNotifications = pushNotifications;
    this.saturday = saturday;
    this.save = save;
    this.sunday = sunday;
    this.thursday = thursday;
    this.timezone = timezone;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment inflates without parent layout params and never reaches
    // addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout's own root instead of the parent.
    // Attachment, if asked for, is done by addView afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // Because checks run alphabetically, a failure reports the alphabetically first missing ID.
    // Example: if monday and sunday are both absent, the break fires at monday, since it is
    // checked before sunday, and the message names R.id.monday.
    missingId: {
      id = R.id.addEmail;
      // findChildViewById searches the root's descendants and returns null when nothing has the
      // ID. A view that has the ID but a different class fails with ClassCastException on
      // assignment rather than taking the null path.
      SettingsLabelRow addEmail = ViewBindings.findChildViewById(rootView, id);
      if (addEmail == null) {
        break missingId;
      }

      id = R.id.addPhone;
      SettingsLabelRow addPhone = ViewBindings.findChildViewById(rootView, id);
      if (addPhone == null) {
        break missingId;
      }

      id = R.id.alertType;
      SettingsLabelRow alertType = ViewBindings.findChildViewById(rootView, id);
      if (alertType == null) {
        break missingId;
      }

      id = R.id.alertTypeField;
      SettingsEditTextRow alertTypeField = ViewBindings.findChildViewById(rootView, id);
      if (alertTypeField == null) {
        break missingId;
      }

      id = R.id.alertTypePicker1;
      SettingsLabelRow alertTypePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (alertTypePicker1 == null) {
        break missingId;
      }

      id = R.id.alertTypePicker2;
      SettingsLabelRow alertTypePicker2 = ViewBindings.findChildViewById(rootView, id);
      if (alertTypePicker2 == null) {
        break missingId;
      }

      id = R.id.description;
      SettingsEditTextRow description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.friday;
      SettingsLabelRow friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.level;
      SettingsLabelRow level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.monday;
      SettingsLabelRow monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.name;
      // name is a SettingsEditTextRow here, unlike the label-row name in the account settings
      // binding, so a label row under R.id.name in this layout fails the cast.
      SettingsEditTextRow name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pushNotifications;
      SettingsLabelRow pushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (pushNotifications == null) {
        break missingId;
      }

      id = R.id.saturday;
      SettingsLabelRow saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.save;
      FleetButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sunday;
      SettingsLabelRow sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      SettingsLabelRow thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.timezone;
      SettingsLabelRow timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
        break missingId;
      }

      id = R.id.tuesday;
      SettingsLabelRow tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      SettingsLabelRow wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast requires the passed view
      // to be a LinearLayout.
      return new AlertBinding((LinearLayout) rootView, addEmail, addPhone, alertType,
          alertTypeField, alertTypePicker1, alertTypePicker2, description, friday, level, monday,
          name, pushNotifications, saturday, save, sunday, thursday, timezone, tuesday, wednesday);
    }
    // Resolves the last assigned ID to its resource name; an ID absent from these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
