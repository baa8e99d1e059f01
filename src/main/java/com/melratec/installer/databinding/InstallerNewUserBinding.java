/*
 * Binds the views of the installer_new_user layout, whose root is a LinearLayout, to typed fields
 * so callers need no findViewById calls of their own. Both inflate overloads end in bind, which
 * looks up each required child by id and stops at the first one it cannot find. Only when all are
 * found does it build the instance through the private constructor, so every field a caller reads
 * is already filled. getRoot returns the LinearLayout for the caller to place on screen.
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
import com.melratec.utils.views.UnderlinedButton;

public final class InstallerNewUserBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final FleetButton done;

  @NonNull
  public final InstallerFormEditText email;

  @NonNull
  public final UnderlinedButton fillIn;

  @NonNull
  public final InstallerFormEditText firstName;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final InstallerFormEditText lastName;

  @NonNull
  public final InstallerFormPhone phone;

  /**
   * Private so every instance comes from bind, which has already checked that each view exists.
   */
  private InstallerNewUserBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull FleetButton done,
      @NonNull InstallerFormEditText email, @NonNull UnderlinedButton fillIn,
      @NonNull InstallerFormEditText firstName, @NonNull LinearLayout form,
      @NonNull InstallerFormEditText lastName, @NonNull InstallerFormPhone phone) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.done = done;
    this.email = email;
    this.fillIn = fillIn;
    this.firstName = firstName;
    this.form = form;
    this.lastName = lastName;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to build layout params from, and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it still supplies layout params, while
    // attaching is left to this method's flag; attachToParent true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.installer_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerNewUserBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // holding the first view not found; with both done and email absent, the message names done
    // because it is checked first.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.fillIn;
      UnderlinedButton fillIn = ViewBindings.findChildViewById(rootView, id);
      if (fillIn == null) {
        break missingId;
      }

      id = R.id.firstName;
      InstallerFormEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.lastName;
      InstallerFormEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.phone;
      InstallerFormPhone phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // view passed to bind is not a LinearLayout.
      return new InstallerNewUserBinding((LinearLayout) rootView, cardView, done, email, fillIn,
          firstName, form, lastName, phone);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
