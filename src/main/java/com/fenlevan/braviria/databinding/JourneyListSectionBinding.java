/*
 * Binds the journey_list_section layout, a RelativeLayout root with a single TextView child, to
 * final fields. inflate creates the view and passes it to bind, which finds the child or throws a
 * NullPointerException naming it by resource name.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;

public final class JourneyListSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Private, because bind is the only caller.
   */
  private JourneyListSectionBinding(@NonNull RelativeLayout rootView, @NonNull TextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, so the returned view is the section's root
    // rather than parent.
    View root = inflater.inflate(R.layout.journey_list_section, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyListSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // With one child there is only one way out of this block: the date lookup failing.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a RelativeLayout
      // but has a date child throws ClassCastException here.
      return new JourneyListSectionBinding((RelativeLayout) rootView, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
