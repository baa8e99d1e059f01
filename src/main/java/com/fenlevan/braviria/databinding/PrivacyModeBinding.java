/*
 * Wraps the privacy_mode layout, a RelativeLayout root holding cancel and enable FleetButtons.
 * inflate builds the tree and bind resolves both buttons by id, throwing a NullPointerException
 * that names the first missing one.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.melratec.utils.views.FleetButton;

public final class PrivacyModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FleetButton cancel;

  @NonNull
  public final FleetButton enable;

  private PrivacyModeBinding(@NonNull RelativeLayout rootView, @NonNull FleetButton cancel,
      @NonNull FleetButton enable) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.enable = enable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false; attachment follows below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.privacy_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // cancel is looked up first, so if both buttons are absent the exception names cancel.
    missingId: {
      id = R.id.cancel;
      FleetButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.enable;
      FleetButton enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PrivacyModeBinding((RelativeLayout) rootView, cancel, enable);
    }
    // getResourceName converts the int id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
