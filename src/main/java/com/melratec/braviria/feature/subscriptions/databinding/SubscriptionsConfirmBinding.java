/*
 * Gives typed references to nine child views of the subscriptions_confirm layout under a
 * RelativeLayout root. Callers get an instance from inflate, which builds the view tree, or from
 * bind, which wraps a tree that already exists. Both go through the same ordered lookups. Every
 * field is final and set only after its view was found, so callers need no null checks. A layout
 * lacking any of the ids makes bind throw.
 */
package com.melratec.braviria.feature.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.braviria.feature.subscriptions.R;

/**
 * Binds subscriptions_confirm: plan title and cost, the coupon row, and the purchase and close buttons.
 */
public final class SubscriptionsConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addCoupon;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView cost;

  /**
   * The view with this id has to be a RelativeLayout. findChildViewById returns a generic type, so
   * a view of another type fails at the assignment in bind.
   */
  @NonNull
  public final RelativeLayout couponContainer;

  @NonNull
  public final TextView couponText;

  /**
   * Listed with the other children, so the layout must contain a ProgressBar under this id for
   * binding to succeed.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button purchase;

  @NonNull
  public final TextView title;

  /**
   * Private: the only way to get an instance is through bind, which supplies every view after
   * checking it is present.
   */
  private SubscriptionsConfirmBinding(@NonNull RelativeLayout rootView, @NonNull Button addCoupon, @NonNull ImageView clear, @NonNull ImageView close, @NonNull TextView cost, @NonNull RelativeLayout couponContainer, @NonNull TextView couponText, @NonNull ProgressBar loading, @NonNull Button purchase, @NonNull TextView title) {
    this.rootView = rootView;
    this.addCoupon = addCoupon;
    this.clear = clear;
    this.close = close;
    this.cost = cost;
    this.couponContainer = couponContainer;
    this.couponText = couponText;
    this.loading = loading;
    this.purchase = purchase;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the root where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; attachment happens through addView
    // below, before bind.
    View root = inflater.inflate(R.layout.subscriptions_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsConfirmBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress for the error message.
    int id;
    missingId: {
      // Lookups run in alphabetical id order. When several ids are missing, the error names the
      // earliest in this sequence, so addCoupon is reported before purchase.
      id = R.id.addCoupon;
      Button addCoupon = ViewBindings.findChildViewById(rootView, id);
      if (addCoupon == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.couponContainer;
      // couponContainer and couponText are looked up separately, so each must be present under its
      // own id.
      RelativeLayout couponContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponContainer == null) {
        break missingId;
      }

      id = R.id.couponText;
      TextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.purchase;
      Button purchase = ViewBindings.findChildViewById(rootView, id);
      if (purchase == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All nine lookups succeeded. The root cast again requires a RelativeLayout.
      return new SubscriptionsConfirmBinding((RelativeLayout) rootView, addCoupon, clear, close, cost, couponContainer, couponText, loading, purchase, title);
    }
    // id still holds the id of the lookup that failed. Its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
