/*
 * Gives typed access to the alerts layout: a LinearLayout root with a ProgressBar named loading
 * and a NoSelectionGenericRecyclerView. inflate builds the tree from R.layout.alerts and passes it
 * to bind, which finds both children by ID and throws naming the first one missing. The private
 * constructor runs only after both lookups succeed, so neither field of an instance is null.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.fenlevan.braviria.R;

public final class AlertsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  private AlertsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading,
      @NonNull NoSelectionGenericRecyclerView recyclerView) {
    this.rootView = rootView;
    this.loading = loading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment inflates without parent layout params and skips addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the layout's own root comes back for bind. attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // loading is checked before recyclerView. If both are missing, id is R.id.loading when the
    // break fires.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Throws ClassCastException if the view under R.id.recyclerView is not a
      // NoSelectionGenericRecyclerView.
      NoSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new AlertsBinding((LinearLayout) rootView, loading, recyclerView);
    }
    // The resource name of the failing ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
