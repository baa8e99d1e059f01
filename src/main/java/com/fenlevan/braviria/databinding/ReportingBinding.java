/*
 * Wraps the reporting layout, a LinearLayout root holding four ReportingDropdownItem views and
 * three ReportingSegmentedItem views. inflate builds the tree and bind resolves these seven
 * children by id in declaration order, throwing on the first one that is absent. The root is
 * exposed twice: getRoot returns the private root, and the public rootView field refers to the
 * same LinearLayout.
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
import com.fenlevan.braviria.ui.reporting.ReportingDropdownItem;
import com.fenlevan.braviria.ui.reporting.ReportingSegmentedItem;

public final class ReportingBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object in as rootView.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ReportingDropdownItem dateRange;

  @NonNull
  public final ReportingDropdownItem driver;

  @NonNull
  public final ReportingSegmentedItem export;

  @NonNull
  public final ReportingDropdownItem group;

  @NonNull
  public final ReportingSegmentedItem groupBy;

  @NonNull
  public final ReportingDropdownItem reportConfiguration;

  /**
   * Not a child lookup: bind fills it with the cast root, so it is identical to the object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ReportingSegmentedItem summaryType;

  @NonNull
  public final ReportingDropdownItem vehicle;

  /**
   * Private, so bind is the only source of instances and all ten fields are non-null.
   */
  private ReportingBinding(@NonNull LinearLayout root, @NonNull ReportingDropdownItem dateRange,
      @NonNull ReportingDropdownItem driver, @NonNull ReportingSegmentedItem export,
      @NonNull ReportingDropdownItem group, @NonNull ReportingSegmentedItem groupBy,
      @NonNull ReportingDropdownItem reportConfiguration, @NonNull LinearLayout rootView,
      @NonNull ReportingSegmentedItem summaryType, @NonNull ReportingDropdownItem vehicle) {
    this.root = root;
    this.dateRange = dateRange;
    this.driver = driver;
    this.export = export;
    this.group = group;
    this.groupBy = groupBy;
    this.reportConfiguration = reportConfiguration;
    this.rootView = rootView;
    this.summaryType = summaryType;
    this.vehicle = vehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; the addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order fixes which id the error names: with summaryType and vehicle both absent,
    // the break happens at summaryType.
    missingId: {
      id = R.id.dateRange;
      ReportingDropdownItem dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.driver;
      ReportingDropdownItem driver = ViewBindings.findChildViewById(rootView, id);
      if (driver == null) {
        break missingId;
      }

      id = R.id.export;
      ReportingSegmentedItem export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.group;
      ReportingDropdownItem group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.groupBy;
      ReportingSegmentedItem groupBy = ViewBindings.findChildViewById(rootView, id);
      if (groupBy == null) {
        break missingId;
      }

      id = R.id.reportConfiguration;
      ReportingDropdownItem reportConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (reportConfiguration == null) {
        break missingId;
      }

      // Taken from the root by cast rather than findChildViewById, so it cannot break the block; a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.summaryType;
      ReportingSegmentedItem summaryType = ViewBindings.findChildViewById(rootView, id);
      if (summaryType == null) {
        break missingId;
      }

      id = R.id.vehicle;
      ReportingDropdownItem vehicle = ViewBindings.findChildViewById(rootView, id);
      if (vehicle == null) {
        break missingId;
      }

      // The root is passed twice, once as root and once as rootView_, giving both fields the same
      // object.
      return new ReportingBinding((LinearLayout) rootView, dateRange, driver, export, group, groupBy,
          reportConfiguration, rootView_, summaryType, vehicle);
    }
    // id still holds the value set just before the failing lookup, and getResourceName renders it
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
