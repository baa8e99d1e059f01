/*
 * Binds the installer_series_x_options layout and exposes its list and its FleetButton as fields.
 * The inflate overloads create the view tree and pass it to bind. bind looks up each child by id
 * in constructor order and builds the binding only when all are found. getRoot returns the
 * LinearLayout root, which callers add to a screen.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.melratec.installer.R;
import com.melratec.utils.views.FleetButton;

public final class InstallerSeriesXOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  @NonNull
  public final FleetButton viewDoc;

  private InstallerSeriesXOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull NoSelectionGenericRecyclerView recyclerView, @NonNull FleetButton viewDoc) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewDoc = viewDoc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerSeriesXOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerSeriesXOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.installer_series_x_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerSeriesXOptionsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so on a break the exception names the first missing view.
    // For example, with recyclerView found but viewDoc absent, the message ends in id/viewDoc.
    missingId: {
      id = R.id.recyclerView;
      NoSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewDoc;
      FleetButton viewDoc = ViewBindings.findChildViewById(rootView, id);
      if (viewDoc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a LinearLayout.
      return new InstallerSeriesXOptionsBinding((LinearLayout) rootView, recyclerView, viewDoc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
