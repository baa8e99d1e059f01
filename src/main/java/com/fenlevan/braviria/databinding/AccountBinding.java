/*
 * Wraps the account layout. inflate builds the view tree from R.layout.account and hands it to
 * bind, which looks up sixteen child views by id and stores them in public final fields that
 * callers use directly. The constructor is private, so an instance exists only after every listed
 * view has been found. When a view is absent, bind stops at the first missing id and throws rather
 * than returning a partial binding. getRoot returns the LinearLayout at the top of the tree.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.braviria.components.views.FocusableEditText;

public final class AccountBinding implements ViewBinding {
  /**
   * Top of the inflated tree, exposed only through getRoot. It is never looked up by id; bind
   * casts the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FocusableEditText email;

  @NonNull
  public final Switch lockOnExit;

  @NonNull
  public final RelativeLayout mapType;

  @NonNull
  public final FocusableEditText name;

  @NonNull
  public final FocusableEditText phone;

  @NonNull
  public final RelativeLayout privacy;

  @NonNull
  public final Switch pushNotifications;

  @NonNull
  public final TextView selectedMapType;

  @NonNull
  public final RelativeLayout setPassword;

  @NonNull
  public final RelativeLayout setPin;

  @NonNull
  public final Switch showSpeed;

  @NonNull
  public final RelativeLayout showSpeedContainer;

  @NonNull
  public final RelativeLayout subscriptions;

  @NonNull
  public final RelativeLayout terms;

  @NonNull
  public final TextView timezone;

  @NonNull
  public final Switch units;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null here. Several
   * parameters share a type (five RelativeLayouts, four Switches, three FocusableEditTexts), so a
   * swapped argument in the call from bind would still compile.
   */
  private AccountBinding(@NonNull LinearLayout rootView, @NonNull FocusableEditText email,
      @NonNull Switch lockOnExit, @NonNull RelativeLayout mapType, @NonNull FocusableEditText name,
      @NonNull FocusableEditText phone, @NonNull RelativeLayout privacy,
      @NonNull Switch pushNotifications, @NonNull TextView selectedMapType,
      @NonNull RelativeLayout setPassword, @NonNull RelativeLayout setPin, @NonNull Switch showSpeed,
      @NonNull RelativeLayout showSpeedContainer, @NonNull RelativeLayout subscriptions,
      @NonNull RelativeLayout terms, @NonNull TextView timezone, @NonNull Switch units) {
    this.rootView = rootView;
    this.email = email;
    this.lockOnExit = lockOnExit;
    this.mapType = mapType;
    this.name = name;
    this.phone = phone;
    this.privacy = privacy;
    this.pushNotifications = pushNotifications;
    this.selectedMapType = selectedMapType;
    this.setPassword = setPassword;
    this.setPin = setPin;
    this.showSpeed = showSpeed;
    this.showSpeedContainer = showSpeedContainer;
    this.subscriptions = subscriptions;
    this.terms = terms;
    this.timezone = timezone;
    this.units = units;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the parent, if given, still
    // supplies layout params. Attaching separately below lets bind work on the same root in both
    // cases.
    View root = inflater.inflate(R.layout.account, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the view that failed.
    // Lookups run in a fixed order and the first missing one is reported: with both phone and
    // units absent, the error names phone.
    missingId: {
      id = R.id.email;
      // findChildViewById searches below rootView, not rootView itself. Assigning its generic
      // result to a typed local casts it, so a view with the right id but another class throws
      // ClassCastException here.
      FocusableEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.lockOnExit;
      Switch lockOnExit = ViewBindings.findChildViewById(rootView, id);
      if (lockOnExit == null) {
        break missingId;
      }

      id = R.id.mapType;
      RelativeLayout mapType = ViewBindings.findChildViewById(rootView, id);
      if (mapType == null) {
        break missingId;
      }

      id = R.id.name;
      FocusableEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      FocusableEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.privacy;
      RelativeLayout privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.pushNotifications;
      Switch pushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (pushNotifications == null) {
        break missingId;
      }

      id = R.id.selectedMapType;
      TextView selectedMapType = ViewBindings.findChildViewById(rootView, id);
      if (selectedMapType == null) {
        break missingId;
      }

      id = R.id.setPassword;
      RelativeLayout setPassword = ViewBindings.findChildViewById(rootView, id);
      if (setPassword == null) {
        break missingId;
      }

      id = R.id.setPin;
      RelativeLayout setPin = ViewBindings.findChildViewById(rootView, id);
      if (setPin == null) {
        break missingId;
      }

      id = R.id.showSpeed;
      Switch showSpeed = ViewBindings.findChildViewById(rootView, id);
      if (showSpeed == null) {
        break missingId;
      }

      id = R.id.showSpeedContainer;
      RelativeLayout showSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (showSpeedContainer == null) {
        break missingId;
      }

      id = R.id.subscriptions;
      RelativeLayout subscriptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptions == null) {
        break missingId;
      }

      id = R.id.terms;
      RelativeLayout terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.timezone;
      TextView timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
        break missingId;
      }

      id = R.id.units;
      Switch units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayout therefore
      // fails with ClassCastException only when every child was found; otherwise the missing-view
      // error comes first.
      return new AccountBinding((LinearLayout) rootView, email, lockOnExit, mapType, name, phone,
          privacy, pushNotifications, selectedMapType, setPassword, setPin, showSpeed,
          showSpeedContainer, subscriptions, terms, timezone, units);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/units for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
