/*
 * Inflates or wraps the driver_journey_list_item layout and binds seven required TextView children
 * under a LinearLayout root. bind checks each id in alphabetical order and constructs the binding
 * only when every TextView is present. The first id it cannot find is named in a
 * NullPointerException. All references are final.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;

public final class DriverJourneyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TextView year;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private DriverJourneyListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView distance, @NonNull TextView duration, @NonNull TextView endAddress,
      @NonNull TextView month, @NonNull TextView startAddress, @NonNull TextView year) {
    this.rootView = rootView;
    this.date = date;
    this.distance = distance;
    this.duration = duration;
    this.endAddress = endAddress;
    this.month = month;
    this.startAddress = startAddress;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverJourneyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverJourneyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only. Attaching is done by the explicit addView, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.driver_journey_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverJourneyListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups go date, distance, duration, endAddress, month, startAddress, year. If month and
      // year are both absent, the error names month, and year is never searched.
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

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.endAddress;
      TextView endAddress = ViewBindings.findChildViewById(rootView, id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.startAddress;
      TextView startAddress = ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all seven TextViews were found. The root must be a LinearLayout for this
      // cast to succeed.
      return new DriverJourneyListItemBinding((LinearLayout) rootView, date, distance, duration,
          endAddress, month, startAddress, year);
    }
    // The resource name of the id left in id becomes the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
