/*
 * Binds the table selection layout, a LinearLayout root holding a NoSelectionGenericRecyclerView
 * and a FleetButton, to typed fields. Both inflate overloads end in bind, which looks up the two
 * children by id and builds the holder only when both are found.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlevan.braviria.R;
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.melratec.utils.views.FleetButton;

/**
 * Holds the list and cancel button of the view_table_selection layout.
 */
public final class ViewTableSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  @NonNull
  public final FleetButton cancel;

  private ViewTableSelectionBinding(@NonNull LinearLayout rootView, @NonNull NoSelectionGenericRecyclerView recyclerView, @NonNull FleetButton cancel) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTableSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTableSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params; attaching is
    // done by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_table_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTableSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a jump: a failed lookup breaks out while id still holds the id
    // that was not found, so the exception names the first missing view. For example, if the list
    // is absent the message names R.id.recyclerView and cancel is never looked up.
    missingId: {
      id = R.id.recyclerView;
      NoSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cancel;
      FleetButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewTableSelectionBinding((LinearLayout) rootView, recyclerView, cancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
