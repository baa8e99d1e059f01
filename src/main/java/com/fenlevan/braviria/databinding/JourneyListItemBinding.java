/*
 * Binds the journey_list_item layout to public final fields. The layout has a RelativeLayout root
 * with nine children of three kinds: an ImageView, a LinearLayout and seven TextViews. inflate
 * builds the tree and hands the root to bind. bind resolves the children in alphabetical field
 * order and returns the holder when all are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class JourneyListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView endLocation;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView registration;

  @NonNull
  public final TextView startLocation;

  @NonNull
  public final TextView startTime;

  /**
   * Stores the references unchanged. Several TextView parameters sit side by side, so call sites
   * must keep this exact order or fields will point at the wrong views.
   */
  private JourneyListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView distance, @NonNull TextView duration, @NonNull TextView endLocation,
      @NonNull TextView endTime, @NonNull LinearLayout leftContainer,
      @NonNull TextView registration, @NonNull TextView startLocation,
      @NonNull TextView startTime) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.distance = distance;
    this.duration = duration;
    this.endLocation = endLocation;
    this.endTime = endTime;
    this.leftContainer = leftContainer;
    this.registration = registration;
    this.startLocation = startLocation;
    this.startTime = startTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static JourneyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the item's own root, which bind expects, while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.journey_list_item, parent, false);
    // With true, parent must be non-null. The view is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Lookups run in the same order as the fields, and the first null ends the block with id set
    // to that child's id. For example, a layout lacking endTime stops after four successful
    // lookups: arrow, distance, duration and endLocation.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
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

      id = R.id.endLocation;
      TextView endLocation = ViewBindings.findChildViewById(rootView, id);
      if (endLocation == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      // The declared type decides the cast. A leftContainer that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.startLocation;
      TextView startLocation = ViewBindings.findChildViewById(rootView, id);
      if (startLocation == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once every child has been found.
      return new JourneyListItemBinding((RelativeLayout) rootView, arrow, distance, duration,
          endLocation, endTime, leftContainer, registration, startLocation, startTime);
    }
    // Only a break reaches here, so id is always a resource id that was just looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
