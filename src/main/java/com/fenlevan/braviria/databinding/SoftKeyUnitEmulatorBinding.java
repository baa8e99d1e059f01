/*
 * Gives typed access to the message text, status field and vehicle button inside the
 * soft_key_unit_emulator layout. Both inflate overloads build the view tree and pass it to bind,
 * which finds every child or throws, so an instance never holds a missing view.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.melratec.utils.views.FleetButton;

/**
 * {@link ViewBinding} for {@code soft_key_unit_emulator.xml}.
 */
public final class SoftKeyUnitEmulatorBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the passed root to RelativeLayout, so a different top element
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText status;

  @NonNull
  public final FleetButton vehicle;

  private SoftKeyUnitEmulatorBinding(@NonNull RelativeLayout rootView, @NonNull TextView message,
      @NonNull EditText status, @NonNull FleetButton vehicle) {
    this.rootView = rootView;
    this.message = message;
    this.status = status;
    this.vehicle = vehicle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftKeyUnitEmulatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftKeyUnitEmulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and attaching happens in the next step, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.soft_key_unit_emulator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftKeyUnitEmulatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out with id still naming that child. The exception code
    // after the block runs only then, because a full match returns from inside it. If vehicle
    // alone is missing, id is R.id.vehicle when its name is fetched.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.status;
      EditText status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.vehicle;
      FleetButton vehicle = ViewBindings.findChildViewById(rootView, id);
      if (vehicle == null) {
        break missingId;
      }

      return new SoftKeyUnitEmulatorBinding((RelativeLayout) rootView, message, status, vehicle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
