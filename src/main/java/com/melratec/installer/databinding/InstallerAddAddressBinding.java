/*
 * Binds the installer_add_address layout, whose root is cast to RelativeLayout, to ten typed child
 * views. Five of them are InstallerFormEditText fields (address1, address2, country, county and
 * postcode), alongside cardView, ccp, done, form and showLookup. Both inflate overloads end in
 * bind, which looks each id up in alphabetical order and builds the instance only when all ten are
 * found. Otherwise it throws a NullPointerException naming the first missing id. Every view is
 * fixed at construction, so an instance never changes afterwards.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.hbb20.CountryCodePicker;
import com.melratec.installer.R;
import com.melratec.installer.views.InstallerFormEditText;
import com.melratec.utils.views.FleetButton;
import com.melratec.utils.views.UnderlinedButton;

public final class InstallerAddAddressBinding implements ViewBinding {
  /**
   * Private and returned through getRoot typed as RelativeLayout, matching the cast performed in
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InstallerFormEditText address1;

  @NonNull
  public final InstallerFormEditText address2;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final InstallerFormEditText country;

  @NonNull
  public final InstallerFormEditText county;

  @NonNull
  public final FleetButton done;

  @NonNull
  public final LinearLayout form;

  @NonNull
  public final InstallerFormEditText postcode;

  @NonNull
  public final UnderlinedButton showLookup;

  /**
   * Called only from bind with ten non-null views. Five parameters share the InstallerFormEditText
   * type, so the call in bind must keep the same order; swapping country and county, for example,
   * would compile but store each field under the other's name.
   */
  private InstallerAddAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull InstallerFormEditText address1, @NonNull InstallerFormEditText address2,
      @NonNull MaterialCardView cardView, @NonNull CountryCodePicker ccp,
      @NonNull InstallerFormEditText country, @NonNull InstallerFormEditText county,
      @NonNull FleetButton done, @NonNull LinearLayout form,
      @NonNull InstallerFormEditText postcode, @NonNull UnderlinedButton showLookup) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.cardView = cardView;
    this.ccp = ccp;
    this.country = country;
    this.county = county;
    this.done = done;
    this.form = form;
    this.postcode = postcode;
    this.showLookup = showLookup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerAddAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root without
    // attaching it; attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.installer_add_address, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException, so
    // callers must supply a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerAddAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from this block skips the constructor call, leaving id set to the lookup that
    // returned null.
    missingId: {
      id = R.id.address1;
      InstallerFormEditText address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address2;
      InstallerFormEditText address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      // country is checked before county, so with both missing the message names country.
      id = R.id.country;
      InstallerFormEditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.county;
      InstallerFormEditText county = ViewBindings.findChildViewById(rootView, id);
      if (county == null) {
        break missingId;
      }

      id = R.id.done;
      FleetButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.form;
      LinearLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = R.id.postcode;
      InstallerFormEditText postcode = ViewBindings.findChildViewById(rootView, id);
      if (postcode == null) {
        break missingId;
      }

      id = R.id.showLookup;
      UnderlinedButton showLookup = ViewBindings.findChildViewById(rootView, id);
      if (showLookup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even if every id was found.
      return new InstallerAddAddressBinding((RelativeLayout) rootView, address1, address2, cardView,
          ccp, country, county, done, form, postcode, showLookup);
    }
    // Only a break reaches here. getResourceName turns the failing integer id into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
