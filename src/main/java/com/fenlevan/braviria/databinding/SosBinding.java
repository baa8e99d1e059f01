/*
 * Gives typed access to the emergency, support and support email texts of the sos layout and to
 * its LinearLayout root. Inflation leads into bind, which resolves the three text views in order
 * and throws naming the first missing one.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;

/**
 * {@link ViewBinding} for {@code sos.xml}.
 */
public final class SosBinding implements ViewBinding {
  /**
   * Returned by getRoot; its LinearLayout type matches the cast of the root in bind.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView emergency;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView support;

  @NonNull
  public final TextView supportEmail;

  private SosBinding(@NonNull LinearLayout rootView_, @NonNull TextView emergency,
      @NonNull LinearLayout rootView, @NonNull TextView support,
      @NonNull TextView supportEmail) {
    this.rootView_ = rootView_;
    this.emergency = emergency;
    this.rootView = rootView;
    this.support = support;
    this.supportEmail = supportEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.emergency;
      TextView emergency = ViewBindings.findChildViewById(rootView, id);
      if (emergency == null) {
        break missingId;
      }

      // The root is cast only after emergency is found. A missing emergency view therefore reports
      // a NullPointerException even when the root is not a LinearLayout; otherwise a wrong root
      // type fails here with ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.support;
      TextView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.support_email;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      // The cast root fills rootView_, and the local rootView_ fills the public rootView field, so
      // getRoot() and the rootView field return the same view.
      return new SosBinding((LinearLayout) rootView, emergency, rootView_, support, supportEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
