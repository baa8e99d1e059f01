/*
 * Binds the four child views of the login_pin layout to public fields, so callers need no
 * findViewById calls. inflate builds the tree, adds it to a parent only on request, then delegates
 * to bind, which also works on a tree inflated elsewhere; an instance exists only once every
 * required view has been found.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braviria.components.views.ValidatedEditText;
import com.melratec.utils.views.FleetButton;
import com.melratec.utils.views.UnderlinedButton;
import com.fenlevan.braviria.R;

public final class LoginPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final UnderlinedButton forgotPin;

  @NonNull
  public final FleetButton okButton;

  @NonNull
  public final ValidatedEditText pin;

  private LoginPinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage, @NonNull UnderlinedButton forgotPin, @NonNull FleetButton okButton, @NonNull ValidatedEditText pin) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.forgotPin = forgotPin;
    this.okButton = okButton;
    this.pin = pin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPinBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in field order, and id is updated before each lookup; if forgotPin
    // is absent, id holds R.id.forgotPin when the break fires, so the message names it and the
    // okButton and pin lookups never run.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.forgotPin;
      UnderlinedButton forgotPin = ViewBindings.findChildViewById(rootView, id);
      if (forgotPin == null) {
        break missingId;
      }

      id = R.id.okButton;
      FleetButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.pin;
      ValidatedEditText pin = ViewBindings.findChildViewById(rootView, id);
      if (pin == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LoginPinBinding((RelativeLayout) rootView, backgroundImage, forgotPin, okButton, pin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
