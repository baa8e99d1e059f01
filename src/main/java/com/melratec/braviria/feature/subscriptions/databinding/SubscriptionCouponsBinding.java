/*
 * Binds the subscription_coupons layout, whose root must be a LinearLayout, to typed fields: an
 * add button, a progress bar, an empty-list text, a recycler view and a validated text field.
 * inflate creates the layout detached, optionally adds it to a parent, and then calls bind. bind
 * finds each required view below the root and stops at the first one missing.
 */
package com.melratec.braviria.feature.subscriptions.databinding;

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
import com.braviria.components.views.ValidatedEditText;
import com.melratec.braviria.feature.subscriptions.R;
import com.melratec.utils.views.FleetButton;

public final class SubscriptionCouponsBinding implements ViewBinding {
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
    // Passing false keeps the returned view as the layout root rather than the parent, so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.subscription_coupons, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionCouponsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names exactly the view that was not
    // found. For example, if addCoupon exists but loading does not, the block exits with id equal
    // to R.id.loading.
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
      // findChildViewById returns the requested type, so a view of another class under this id
      // raises ClassCastException at this assignment rather than giving null.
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
    // getResourceName turns the integer id into its resource name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
