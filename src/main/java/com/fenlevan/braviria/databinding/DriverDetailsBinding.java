/*
 * Inflates or wraps the driver_details layout and keeps typed references to ten required child
 * views, its LinearLayout root, and a second public handle on that same root. bind searches the
 * children by id in a fixed order and stops at the first missing one. It reports that view's
 * resource name in a NullPointerException; otherwise it builds the binding once, and the final
 * fields keep pointing at that view tree.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.fenlevan.recyklerview.ExpandableGenericRecyclerView;
import com.fenlevan.braviria.R;
import com.fenlevan.braviria.ui.util.extensions.ScoreableButton;

public final class DriverDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The trailing underscore keeps it apart from the public rootView field,
   * which bind fills with the same object.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView assignedVehicle;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView journeyCountDuration;

  @NonNull
  public final LinearLayout journeysHeader;

  @NonNull
  public final RelativeLayout noJourneysText;

  @NonNull
  public final ScoreableButton overallScore;

  @NonNull
  public final ExpandableGenericRecyclerView recyclerView;

  /**
   * Not looked up by id. bind fills it from the same cast root as rootView_, so this field and
   * getRoot() refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LinearLayout container. The ScoreableButton is held separately in overallScore.
   */
  @NonNull
  public final LinearLayout score;

  /**
   * The layout must declare a CollapsingToolbarLayout, or a subclass of it, under this id.
   * Otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CollapsingToolbarLayout topContainer;

  private DriverDetailsBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView assignedVehicle, @NonNull LinearLayout bottomSheet,
      @NonNull TextView driverName, @NonNull TextView journeyCountDuration,
      @NonNull LinearLayout journeysHeader, @NonNull RelativeLayout noJourneysText,
      @NonNull ScoreableButton overallScore,
      @NonNull ExpandableGenericRecyclerView recyclerView, @NonNull LinearLayout rootView,
      @NonNull LinearLayout score, @NonNull CollapsingToolbarLayout topContainer) {
    this.rootView_ = rootView_;
    this.assignedVehicle = assignedVehicle;
    this.bottomSheet = bottomSheet;
    this.driverName = driverName;
    this.journeyCountDuration = journeyCountDuration;
    this.journeysHeader = journeysHeader;
    this.noJourneysText = noJourneysText;
    this.overallScore = overallScore;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.score = score;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DriverDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens in the explicit
    // addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.driver_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids are checked alphabetically. If overallScore and topContainer are both absent, only
    // overallScore is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.assignedVehicle;
      TextView assignedVehicle = ViewBindings.findChildViewById(rootView, id);
      if (assignedVehicle == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.journeyCountDuration;
      TextView journeyCountDuration = ViewBindings.findChildViewById(rootView, id);
      if (journeyCountDuration == null) {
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

      id = R.id.overallScore;
      ScoreableButton overallScore = ViewBindings.findChildViewById(rootView, id);
      if (overallScore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ExpandableGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast between lookups. If it is not a LinearLayout, a ClassCastException is
      // thrown even when score or topContainer is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.score;
      LinearLayout score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.topContainer;
      CollapsingToolbarLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // rootView_ and rootView get the same view here, one through a second cast and one through
      // root.
      return new DriverDetailsBinding((LinearLayout) rootView, assignedVehicle, bottomSheet,
          driverName, journeyCountDuration, journeysHeader, noJourneysText, overallScore,
          recyclerView, root, score, topContainer);
    }
    // The resource name, not the raw integer, goes into the message, so the failing view can be
    // read straight from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
