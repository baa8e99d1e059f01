/*
 * Binds the two views of the subscriptions layout, a ComposeView and a list view, under a
 * RelativeLayout root. inflate builds the tree and passes it to bind. bind checks composeView
 * first and then recyclerView, and throws with the name of the first id it cannot find.
 */
package com.melratec.braviria.feature.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.compose.ui.platform.ComposeView;
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.melratec.braviria.feature.subscriptions.R;

/**
 * Binds subscriptions: the compose host of the vehicle list and the recycler view beneath it.
 */
public final class SubscriptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A classic view that can host Compose content set by the caller.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  /**
   * Private, so instances exist only after bind has found both views.
   */
  private SubscriptionsBinding(@NonNull RelativeLayout rootView, @NonNull ComposeView composeView, @NonNull NoSelectionGenericRecyclerView recyclerView) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; the root is attached solely through
    // addView below.
    View root = inflater.inflate(R.layout.subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsBinding bind(@NonNull View rootView) {
    // Records the id under test so the error can name it.
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports composeView.
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NoSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast requires the layout root to be a RelativeLayout.
      return new SubscriptionsBinding((RelativeLayout) rootView, composeView, recyclerView);
    }
    // Throws NullPointerException with the missing view's resource name instead of returning a
    // binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
