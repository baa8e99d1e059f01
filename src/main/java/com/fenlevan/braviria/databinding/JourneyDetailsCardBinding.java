/*
 * Binds the journey_details_card layout, a FrameLayout root with ten children of fixed types, to
 * public final fields. inflate builds the tree and passes its root to bind. bind resolves the ten
 * children by id in a fixed order and returns a holder only when all of them are present. The
 * holder keeps nothing but these final references, so it stays usable only as long as the view
 * tree it was built from.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.melratec.utils.ExpandableRelativeLayout;
import com.melratec.utils.RotatableImageView;

public final class JourneyDetailsCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alias;

  @NonNull
  public final RotatableImageView arrow;

  @NonNull
  public final RelativeLayout arrowContainer;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView driver;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ExpandableRelativeLayout moreDetailsContainer;

  @NonNull
  public final RecyclerView moreDetailsRecyclerView;

  @NonNull
  public final TextView registration;

  /**
   * Takes the views bind has already checked. Every argument is expected to be non-null, and
   * nothing here checks them again.
   */
  private JourneyDetailsCardBinding(@NonNull FrameLayout rootView, @NonNull TextView alias,
      @NonNull RotatableImageView arrow, @NonNull RelativeLayout arrowContainer,
      @NonNull TextView date, @NonNull TextView distance, @NonNull TextView driver,
      @NonNull TextView duration, @NonNull ExpandableRelativeLayout moreDetailsContainer,
      @NonNull RecyclerView moreDetailsRecyclerView, @NonNull TextView registration) {
    this.rootView = rootView;
    this.alias = alias;
    this.arrow = arrow;
    this.arrowContainer = arrowContainer;
    this.date = date;
    this.distance = distance;
    this.driver = driver;
    this.duration = duration;
    this.moreDetailsContainer = moreDetailsContainer;
    this.moreDetailsRecyclerView = moreDetailsRecyclerView;
    this.registration = registration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached to anything.
   */
  @NonNull
  public static JourneyDetailsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the view is added to it directly.
   */
  @NonNull
  public static JourneyDetailsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. With true the inflater would
    // return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.journey_details_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyDetailsCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // The labelled block lets any failed lookup jump past the constructor to the error path, with
    // id still holding the id being looked up. For example, if date is absent, id is R.id.date
    // when the break runs, even though alias, arrow and arrowContainer were found.
    missingId: {
      id = R.id.alias;
      TextView alias = ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }

      id = R.id.arrow;
      RotatableImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrowContainer;
      RelativeLayout arrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (arrowContainer == null) {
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

      id = R.id.driver;
      TextView driver = ViewBindings.findChildViewById(rootView, id);
      if (driver == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.moreDetailsContainer;
      // The variable's declared type fixes the cast. A child with this id but another class fails
      // here with ClassCastException rather than with the missing-view error.
      ExpandableRelativeLayout moreDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsContainer == null) {
        break missingId;
      }

      id = R.id.moreDetailsRecyclerView;
      RecyclerView moreDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all ten lookups succeed, so a wrong root type
      // shows up as ClassCastException only when every child is present.
      return new JourneyDetailsCardBinding((FrameLayout) rootView, alias, arrow, arrowContainer,
          date, distance, driver, duration, moreDetailsContainer, moreDetailsRecyclerView,
          registration);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
