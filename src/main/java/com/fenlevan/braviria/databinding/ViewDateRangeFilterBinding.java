/*
 * Gives typed handles to the sevenDays, oneDay and range TextViews of the view_date_range_filter
 * layout, whose root is a LinearLayout. inflate builds the tree, adds it to parent only on request
 * and passes the new root to bind. bind searches for the three IDs in order and either returns an
 * instance or throws.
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

/**
 * Holds the three range buttons of the view_date_range_filter layout.
 */
public final class ViewDateRangeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sevenDays;

  @NonNull
  public final TextView oneDay;

  @NonNull
  public final TextView range;

  private ViewDateRangeFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView sevenDays, @NonNull TextView oneDay, @NonNull TextView range) {
    this.rootView = rootView;
    this.sevenDays = sevenDays;
    this.oneDay = oneDay;
    this.range = range;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateRangeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes have no container to turn them into layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateRangeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_date_range_filter, parent, false);
    // Because the view is added after inflation, a null parent combined with attachToParent true
    // fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateRangeFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // sevenDays is checked first, so when several IDs are absent the error names the earliest
      // missing one in this sequence.
      id = R.id.sevenDays;
      TextView sevenDays = ViewBindings.findChildViewById(rootView, id);
      if (sevenDays == null) {
        break missingId;
      }

      id = R.id.oneDay;
      TextView oneDay = ViewBindings.findChildViewById(rootView, id);
      if (oneDay == null) {
        break missingId;
      }

      id = R.id.range;
      TextView range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      return new ViewDateRangeFilterBinding((LinearLayout) rootView, sevenDays, oneDay, range);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
