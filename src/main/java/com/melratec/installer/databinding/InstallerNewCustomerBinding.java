/*
 * View binding for the installer_new_customer form: a LinearLayout root holding two text fields,
 * three selectors, a phone field and a done button. inflate creates the tree and calls bind, which
 * resolves each child once by id and throws a NullPointerException naming the first one absent.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.melratec.installer.views.InstallerFormEditText;
import com.melratec.installer.views.InstallerFormPhone;
import com.melratec.installer.views.InstallerFormSelector;
import com.melratec.utils.views.FleetButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class InstallerNewCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InstallerFormEditText name;

  @NonNull
  public final InstallerFormEditText email;

  @NonNull
  public final InstallerFormSelector brand;

  @NonNull
  public final InstallerFormPhone phone;

  @NonNull
  public final InstallerFormSelector notificationUserCreated;

  @NonNull
  public final InstallerFormSelector notificationDriverCreated;

  @NonNull
  public final FleetButton done;

  private InstallerNewCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull InstallerFormEditText name,
      @NonNull InstallerFormEditText email,
      @NonNull InstallerFormSelector brand,
      @NonNull InstallerFormPhone phone,
      @NonNull InstallerFormSelector notificationUserCreated,
      @NonNull InstallerFormSelector notificationDriverCreated,
      @NonNull FleetButton done) {
    this.rootView = rootView;
    this.name = name;
    this.email = email;
    this.brand = brand;
    this.phone = phone;
    this.notificationUserCreated = notificationUserCreated;
    this.notificationDriverCreated = notificationDriverCreated;
    this.done = done;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerNewCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerNewCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; attachToParent true then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.installer_new_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerNewCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in field order, name first and done last; when email and done are both
    // absent, the exception names email because the first failed lookup ends the block.
    missingId: {
      id = R.id.name;
      InstallerFormEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.email;
      InstallerFormEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.brand;
      InstallerFormSelector brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.phone;
      InstallerFormPhone phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.notificationUserCreated;
      InstallerFormSelector notificationUserCreated = ViewBindings.findChildViewById(rootView, id);
      if (notificationUserCreated == null) {
        break missingId;
      }

      id = R.id.notificationDriverCreated;
      InstallerFormSelector notificationDriverCreated = ViewBindings.findChildViewById(rootView, id);
      if (notificationDriverCreated == null) {
        break missingId;
      }

      id = R.id.done;
      // done is a FleetButton; because the lookup is generic, a view of another class under
      // R.id.done makes this assignment throw ClassCastException instead of reaching the null
      // check.
      FleetButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws; all seven children are non-null by
      // this point.
      return new InstallerNewCustomerBinding((LinearLayout) rootView, name, email, brand, phone, notificationUserCreated, notificationDriverCreated, done);
    }
    // getResourceName gives the package:type/entry form of id, so an absent done button is
    // reported under its done entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
