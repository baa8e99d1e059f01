/*
 * Binds the sign-up form layout installer_sign_up: a card, name, email and password fields, a
 * phone field and a done button, each held in a final public field once bound. Callers go through
 * inflate, which inflates the layout, optionally adds it to a parent and then calls bind. bind
 * resolves eight children in turn and stops at the first absent one. The binding keeps no state
 * beyond these view references.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melratec.installer.R;
import com.melratec.installer.views.InstallerFormEditText;
import com.melratec.installer.views.InstallerFormPhone;
import com.melratec.utils.views.FleetButton;

public final class InstallerSignUpBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout root. Unlike the children, it is not found by id but cast
   * from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final InstallerFormEditText confirmPassword;

  @NonNull
  public final FleetButton done;

  @NonNull
  public final InstallerFormEditText email;

  @NonNull
  public final InstallerFormEditText firstName;

  @NonNull
  public final InstallerFormEditText lastName;

  @NonNull
  public final InstallerFormEditText password;

  @NonNull
  public final InstallerFormPhone phone;

  /**
   * Private, so bind is the only way in, and bind ensures every argument was found and is
   * non-null.
   */
  private InstallerSignUpBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull InstallerFormEditText confirmPassword,
      @NonNull FleetButton done, @NonNull InstallerFormEditText email,
      @NonNull InstallerFormEditText firstName, @NonNull InstallerFormEditText lastName,
      @NonNull InstallerFormEditText password, @NonNull InstallerFormPhone phone) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.confirmPassword = confirmPassword;
    this.done = done;
    this.email = email;
    this.firstName = firstName;
    this.lastName = lastName;
    this.password = password;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens below. With attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.installer_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerSignUpBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break id still names the view that was not
    // found. For instance, if email is missing, cardView, confirmPassword and done have already
    // been found and the exception names email.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      InstallerFormEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.done;
      FleetButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.email;
      InstallerFormEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.firstName;
      InstallerFormEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      InstallerFormEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.password;
      InstallerFormEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      InstallerFormPhone phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new InstallerSignUpBinding((LinearLayout) rootView, cardView, confirmPassword, done,
          email, firstName, lastName, password, phone);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
