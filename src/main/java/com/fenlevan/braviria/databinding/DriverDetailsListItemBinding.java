/*
 * Inflates or wraps the driver_details_list_item layout and exposes its LinearLayout root plus
 * thirteen required child views, including a ChartView and an ExpandableLinearLayout. bind
 * resolves the children by id in a fixed order and builds the binding only after all of them are
 * found. The first absent id ends the search and becomes the name in the thrown
 * NullPointerException. The fields are final, so each instance serves one inflated view tree.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.fenlevan.braviria.ui.driverbehaviour.ChartView;
import com.fenlevan.braviria.ui.util.extensions.ScoreableButton;
import com.melratec.utils.ExpandableLinearLayout;

public final class DriverDetailsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires the view under this id to be a ChartView or a subclass of it, because the
   * generic lookup result is cast to this type on assignment.
   */
  @NonNull
  public final ChartView chartView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endDate;

  /**
   * A plain LinearLayout under this id would fail the cast in bind, so the layout has to declare
   * the ExpandableLinearLayout class itself.
   */
  @NonNull
  public final ExpandableLinearLayout expandableView;

  @NonNull
  public final TextView idleTop;

  @NonNull
  public final ScoreableButton score;

  @NonNull
  public final RelativeLayout showJourney;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final ImageView startEndIcon;

  @NonNull
  public final TextView topSpeed;

  /**
   * Private. The arguments arrive in the same alphabetical-by-id order that bind uses, and each
   * has already been checked for null.
   */
  private DriverDetailsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ChartView chartView, @NonNull TextView date, @NonNull TextView distance,
      @NonNull ImageView downArrow, @NonNull TextView duration, @NonNull TextView endDate,
      @NonNull ExpandableLinearLayout expandableView, @NonNull TextView idleTop,
      @NonNull ScoreableButton score, @NonNull RelativeLayout showJourney,
      @NonNull TextView startDate, @NonNull ImageView startEndIcon, @NonNull TextView topSpeed) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.date = date;
    this.distance = distance;
    this.downArrow = downArrow;
    this.duration = duration;
    this.endDate = endDate;
    this.expandableView = expandableView;
    this.idleTop = idleTop;
    this.score = score;
    this.showJourney = showJourney;
    this.startDate = startDate;
    this.startEndIcon = startEndIcon;
    this.topSpeed = topSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; adding the view is done below and only on
    // request. A null parent with attachToParent true makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.driver_details_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverDetailsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The search stops at the first failure. If date and topSpeed are both missing, only date is
      // reported, and the lookups after it never run.
      id = R.id.chartView;
      ChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.downArrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.endDate;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.expandableView;
      ExpandableLinearLayout expandableView = ViewBindings.findChildViewById(rootView, id);
      if (expandableView == null) {
        break missingId;
      }

      id = R.id.idleTop;
      TextView idleTop = ViewBindings.findChildViewById(rootView, id);
      if (idleTop == null) {
        break missingId;
      }

      id = R.id.score;
      ScoreableButton score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.showJourney;
      RelativeLayout showJourney = ViewBindings.findChildViewById(rootView, id);
      if (showJourney == null) {
        break missingId;
      }

      id = R.id.startDate;
      TextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.startEndIcon;
      ImageView startEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (startEndIcon == null) {
        break missingId;
      }

      id = R.id.topSpeed;
      TextView topSpeed = ViewBindings.findChildViewById(rootView, id);
      if (topSpeed == null) {
        break missingId;
      }

      // Runs only when all thirteen children were found. A root that is not a LinearLayout throws
      // a ClassCastException here.
      return new DriverDetailsListItemBinding((LinearLayout) rootView, chartView, date, distance,
          downArrow, duration, endDate, expandableView, idleTop, score, showJourney, startDate,
          startEndIcon, topSpeed);
    }
    // Resolving the name needs the id to exist in the app's resources, which holds because every
    // id used here comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
