/*
 * Binds the installer_contact_form layout, a LinearLayout holding four text fields and a done
 * button, to typed fields. Both inflate overloads inflate the layout and hand the root to bind,
 * which resolves businessName, done, email, name and phone in that order. The first id that cannot
 * be found makes bind throw, and no binding object is created.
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

import com.melratec.installer.R;
import com.melratec.installer.views.InstallerFormEditText;
import com.melratec.utils.views.FleetButton;

public final class InstallerContactFormBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout, so this is the same object the caller supplied.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InstallerFormEditText businessName;

  @NonNull
  public final FleetButton done;

  @NonNull
  public final InstallerFormEditText email;

  @NonNull
  public final InstallerFormEditText name;

  @NonNull
  public final InstallerFormEditText phone;

  private InstallerContactFormBinding(@NonNull LinearLayout rootView,
      @NonNull InstallerFormEditText businessName, @NonNull FleetButton done,
      @NonNull InstallerFormEditText email, @NonNull InstallerFormEditText name,
      @NonNull InstallerFormEditText phone) {
    this.rootView = rootView;
    this.businessName = businessName;
    this.done = done;
    this.email = email;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no container to produce
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it is done separately below, so the
    // view is added at most once.
    View root = inflater.inflate(R.layout.installer_contact_form, parent, false);
    // addView is called directly, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerContactFormBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, which lets the code after the block report
    // exactly which view was missing.
    missingId: {
      id = R.id.businessName;
      InstallerFormEditText businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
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

      id = R.id.name;
      InstallerFormEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      InstallerFormEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view, so every field of the binding is
      // non-null.
      return new InstallerContactFormBinding((LinearLayout) rootView, businessName, done, email,
          name, phone);
    }
    // For example, a layout without the phone view breaks out with id equal to R.id.phone, and the
    // thrown message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
