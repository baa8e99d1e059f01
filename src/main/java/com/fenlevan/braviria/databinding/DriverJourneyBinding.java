/*
 * Inflates or wraps the driver_journey layout and holds typed references to six required child
 * views. The layout's root must be a CoordinatorLayout. bind looks up each child by id in a fixed
 * order and builds the binding only when all six are found. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.fenlevan.braviria.R;
import com.melratec.utils.views.FleetButton;

public final class DriverJourneyBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot hands callers that class without a further cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final LinearLayout journeysHeader;

  @NonNull
  public final RelativeLayout noJourneysText;

  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  /**
   * The view under this id must be a FleetButton or a subclass of it. Any other class makes the
   * assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final FleetButton selectRangeButton;

  /**
   * A RelativeLayout here, so the layout must declare that class under topContainer or the cast in
   * bind fails.
   */
  @NonNull
  public final RelativeLayout topContainer;

  private DriverJourneyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull LinearLayout journeysHeader,
      @NonNull RelativeLayout noJourneysText,
      @NonNull NoSelectionGenericRecyclerView recyclerView, @NonNull FleetButton selectRangeButton,
      @NonNull RelativeLayout topContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.journeysHeader = journeysHeader;
    this.noJourneysText = noJourneysText;
    this.recyclerView = recyclerView;
    this.selectRangeButton = selectRangeButton;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build matching layout params even though the view is not attached
    // at this point. The addView below attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.driver_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverJourneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked alphabetically from bottomSheet to topContainer. When noJourneysText is
      // the first one missing, id holds R.id.noJourneysText on exit, and recyclerView,
      // selectRangeButton and topContainer are skipped.
      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.journeysHeader;
      LinearLayout journeysHeader = ViewBindings.findChildViewById(rootView, id);
      if (journeysHeader == null) {
        break missingId;
      }

      id = R.id.noJourneysText;
      RelativeLayout noJourneysText = ViewBindings.findChildViewById(rootView, id);
      if (noJourneysText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NoSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectRangeButton;
      FleetButton selectRangeButton = ViewBindings.findChildViewById(rootView, id);
      if (selectRangeButton == null) {
        break missingId;
      }

      id = R.id.topContainer;
      RelativeLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Runs only after all six lookups succeed. The root cast throws a ClassCastException if the
      // layout's root is not a CoordinatorLayout.
      return new DriverJourneyBinding((CoordinatorLayout) rootView, bottomSheet, journeysHeader,
          noJourneysText, recyclerView, selectRangeButton, topContainer);
    }
    // The numeric id is turned into its resource name so the exception message identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
