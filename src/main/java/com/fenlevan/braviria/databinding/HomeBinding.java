/*
 * Binds the home screen layout: a banner, top and bottom coordinator layouts, a progress bar, and
 * two selectable floating buttons for filters and location. A caller inflates or binds once and
 * then reads the public final fields, which stay fixed for the life of the holder. bind checks all
 * six children before building anything, so a holder never exists with a null field. The first
 * absent view stops the checks and is named in the thrown NullPointerException.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.fenlevan.braviria.ui.util.views.SelectableFloatingButton;
import com.braviria.components.BannerView;

public final class HomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final CoordinatorLayout bottomCoordinatorLayout;

  @NonNull
  public final SelectableFloatingButton filtersButton;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SelectableFloatingButton locationButton;

  @NonNull
  public final CoordinatorLayout topCoordinatorLayout;

  /**
   * Private, so instances come only from bind, which passes a view here only after finding it.
   */
  private HomeBinding(@NonNull RelativeLayout rootView, @NonNull BannerView banner,
      @NonNull CoordinatorLayout bottomCoordinatorLayout,
      @NonNull SelectableFloatingButton filtersButton, @NonNull ProgressBar loading,
      @NonNull SelectableFloatingButton locationButton,
      @NonNull CoordinatorLayout topCoordinatorLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.bottomCoordinatorLayout = bottomCoordinatorLayout;
    this.filtersButton = filtersButton;
    this.loading = loading;
    this.locationButton = locationButton;
    this.topCoordinatorLayout = topCoordinatorLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the view. With attachToParent true, addView attaches it and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // In Java, the label missingId and the later local string of the same name live in separate
    // namespaces, so they do not clash.
    int id;
    missingId: {
      id = R.id.banner;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottomCoordinatorLayout;
      CoordinatorLayout bottomCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.filtersButton;
      SelectableFloatingButton filtersButton = ViewBindings.findChildViewById(rootView, id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Both floating buttons share the SelectableFloatingButton type and differ only by ID.
      // Swapping these two IDs in the layout would still bind without error, with each button
      // landing in the other's field.
      id = R.id.locationButton;
      SelectableFloatingButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.topCoordinatorLayout;
      CoordinatorLayout topCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (topCoordinatorLayout == null) {
        break missingId;
      }

      return new HomeBinding((RelativeLayout) rootView, banner, bottomCoordinatorLayout,
          filtersButton, loading, locationButton, topCoordinatorLayout);
    }
    // For a layout without a loading view, the message reads "Missing required view with ID: "
    // followed by a name ending in ":id/loading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
