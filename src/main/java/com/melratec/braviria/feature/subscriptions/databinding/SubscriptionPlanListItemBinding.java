/*
 * Inflates the subscription plan row layout and keeps direct references to its five named child
 * views, so callers reach them without repeated lookups. Both inflate overloads end in bind. bind
 * looks up each view by id and either builds the binding or throws with the name of the first id
 * it could not find. The root must be a RelativeLayout, because bind casts it.
 */
package com.melratec.braviria.feature.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.braviria.feature.subscriptions.R;

/**
 * Binds one row of subscription_plan_list_item: plan title, tag line, cost, optional button and arrow.
 */
public final class SubscriptionPlanListItemBinding implements ViewBinding {
  /**
   * The inflated or supplied root, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView tagLine;

  @NonNull
  public final TextView title;

  private SubscriptionPlanListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow, @NonNull Button button, @NonNull TextView cost, @NonNull TextView tagLine, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.button = button;
    this.cost = cost;
    this.tagLine = tagLine;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPlanListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPlanListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, only through addView below, so bind runs on the
    // same root in both cases. The parent is still passed so the root's layout parameters are
    // built for it.
    View root = inflater.inflate(R.layout.subscription_plan_list_item, parent, false);
    // When attachToParent is true, parent has to be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPlanListItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so after a break it names the view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error below. The block cannot end
    // normally, because its last statement returns.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.tagLine;
      TextView tagLine = ViewBindings.findChildViewById(rootView, id);
      if (tagLine == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new SubscriptionPlanListItemBinding((RelativeLayout) rootView, arrow, button, cost, tagLine, title);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
