/*
 * Exposes the add button, progress bar, noCoupons text, recycler view and validated text field of
 * the subscription_coupons layout as typed fields under a LinearLayout root. inflate builds the
 * tree and hands it to bind. bind checks the five children in declaration order and either returns
 * a complete binding or throws, naming the first absent id.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.fenlevan.braviria.R;
import com.braviria.components.views.ValidatedEditText;
import com.melratec.utils.views.FleetButton;

/**
 * {@link ViewBinding} for {@code subscription_coupons.xml}.
 */
public final class SubscriptionCouponsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to LinearLayout, so any other top element
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FleetButton addCoupon;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView noCoupons;

  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  @NonNull
  public final ValidatedEditText textField;

  private SubscriptionCouponsBinding(@NonNull LinearLayout rootView,
      @NonNull FleetButton addCoupon, @NonNull ProgressBar loading, @NonNull TextView noCoupons,
      @NonNull NoSelectionGenericRecyclerView recyclerView,
      @NonNull ValidatedEditText textField) {
    this.rootView = rootView;
    this.addCoupon = addCoupon;
    this.loading = loading;
    this.noCoupons = noCoupons;
    this.recyclerView = recyclerView;
    this.textField = textField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout parameters. Attaching is done in the next
    // step, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.subscription_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionCouponsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addCoupon;
      FleetButton addCoupon = ViewBindings.findChildViewById(rootView, id);
      if (addCoupon == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.noCoupons;
      TextView noCoupons = ViewBindings.findChildViewById(rootView, id);
      if (noCoupons == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup is cast on assignment, so the element with this id must be a
      // NoSelectionGenericRecyclerView or a subclass of it, or ClassCastException is thrown.
      NoSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textField;
      ValidatedEditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      return new SubscriptionCouponsBinding((LinearLayout) rootView, addCoupon, loading, noCoupons,
          recyclerView, textField);
    }
    // Reached only through a break. For example, if loading is absent, id is R.id.loading here;
    // noCoupons, recyclerView and textField were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
