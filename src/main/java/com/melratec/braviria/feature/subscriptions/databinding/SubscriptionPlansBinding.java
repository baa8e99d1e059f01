/*
 * Gives typed access to the six named views of the subscription_plans layout, whose root is a
 * LinearLayout. inflate builds the view tree and hands it to bind, and bind can also wrap a tree
 * inflated elsewhere. Lookups run in a fixed order: loading, monthlyWarningStatusBar,
 * recyclerView, refresh, registration and statusBar. The first one not found stops the binding
 * with an exception.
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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.braviria.components.views.StatusColouredBar;
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.melratec.braviria.feature.subscriptions.R;

/**
 * Binds subscription_plans: the vehicle registration, the two warning bars and the refreshable plan list.
 */
public final class SubscriptionPlansBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final StatusColouredBar monthlyWarningStatusBar;

  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView registration;

  @NonNull
  public final StatusColouredBar statusBar;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private SubscriptionPlansBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading, @NonNull StatusColouredBar monthlyWarningStatusBar, @NonNull NoSelectionGenericRecyclerView recyclerView, @NonNull SwipeRefreshLayout refresh, @NonNull TextView registration, @NonNull StatusColouredBar statusBar) {
    this.rootView = rootView;
    this.loading = loading;
    this.monthlyWarningStatusBar = monthlyWarningStatusBar;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.registration = registration;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the addView below is the only place the root joins parent.
    View root = inflater.inflate(R.layout.subscription_plans, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a view is then not found, bind throws with the
      // root already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionPlansBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so the error after the block can name the failed view.
    int id;
    missingId: {
      id = R.id.loading;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches. Each result is checked before the next lookup starts.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.monthlyWarningStatusBar;
      // Both status bars have the same type and are told apart only by their ids.
      StatusColouredBar monthlyWarningStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (monthlyWarningStatusBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NoSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusColouredBar statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root is cast to LinearLayout, so a layout
      // with another root type fails here.
      return new SubscriptionPlansBinding((LinearLayout) rootView, loading, monthlyWarningStatusBar, recyclerView, refresh, registration, statusBar);
    }
    // id still holds the failed lookup, so the message names that view. No partial binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
