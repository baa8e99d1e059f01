/*
 * Binds the journey screen: a collapsing toolbar container, a vehicle filter button, a header, a
 * bottom sheet, a swipe-refresh layout, a recycler view, a progress bar and a no-journeys layout.
 * The one-argument inflate delegates to the other with no parent. That overload inflates detached,
 * attaches only on request and then calls bind. bind resolves the eight children one at a time and
 * creates the holder only when every lookup succeeds, so all public fields are non-null
 * afterwards.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.fenlevan.braviria.R;
import com.fenlevan.braviria.ui.journeys.selectvehicle.SelectVehicleButton;

public final class JourneyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final SelectVehicleButton filter;

  @NonNull
  public final RelativeLayout journeysHeader;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout noJourneysText;

  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final CollapsingToolbarLayout topContainer;

  /**
   * Private, and its only caller is bind, which calls it after all eight views are found.
   */
  private JourneyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomSheet,
      @NonNull SelectVehicleButton filter, @NonNull RelativeLayout journeysHeader,
      @NonNull ProgressBar loading, @NonNull RelativeLayout noJourneysText,
      @NonNull NoSelectionGenericRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull CollapsingToolbarLayout topContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.filter = filter;
    this.journeysHeader = journeysHeader;
    this.loading = loading;
    this.noJourneysText = noJourneysText;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout parameters. addView
    // attaches the view when requested and throws if parent is null.
    View root = inflater.inflate(R.layout.journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyBinding bind(@NonNull View rootView) {
    // If the layout lacks recyclerView, the first five lookups succeed, id is set to
    // R.id.recyclerView, and the null check breaks out. The refresh and topContainer lookups are
    // then skipped, and the error names recyclerView.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.filter;
      SelectVehicleButton filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.journeysHeader;
      RelativeLayout journeysHeader = ViewBindings.findChildViewById(rootView, id);
      if (journeysHeader == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.noJourneysText;
      // noJourneysText is typed as a RelativeLayout, not a TextView. The view with this ID must be
      // a RelativeLayout, or the assignment throws ClassCastException.
      RelativeLayout noJourneysText = ViewBindings.findChildViewById(rootView, id);
      if (noJourneysText == null) {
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

      id = R.id.topContainer;
      CollapsingToolbarLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only with all eight views found. The root is cast to RelativeLayout, which throws
      // for any other root type.
      return new JourneyBinding((RelativeLayout) rootView, bottomSheet, filter, journeysHeader,
          loading, noJourneysText, recyclerView, refresh, topContainer);
    }
    // Turns the int left in id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
