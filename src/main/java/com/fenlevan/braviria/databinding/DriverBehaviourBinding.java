/*
 * Binds seven views of the driver_behaviour layout, whose root is a RelativeLayout, to typed
 * fields. The fields include a Material CollapsingToolbarLayout and an
 * ExpandableGenericRecyclerView. inflate builds the layout and hands its root to bind. bind
 * resolves each id in a fixed order and either returns a fully populated binding or throws naming
 * the first missing id. Callers therefore get all seven fields set or no binding at all.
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

public final class DriverBehaviourBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final LinearLayout journeysHeader;

  @NonNull
  public final RelativeLayout noJourneysText;

  @NonNull
  public final ExpandableGenericRecyclerView recyclerView;

  @NonNull
  public final LinearLayout score;

  @NonNull
  public final CollapsingToolbarLayout topContainer;

  /**
   * Private; bind calls it only after every lookup has succeeded, so the constructor does no
   * checks of its own.
   */
  private DriverBehaviourBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull TextView driverName,
      @NonNull LinearLayout journeysHeader, @NonNull RelativeLayout noJourneysText,
      @NonNull ExpandableGenericRecyclerView recyclerView, @NonNull LinearLayout score,
      @NonNull CollapsingToolbarLayout topContainer) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.driverName = driverName;
    this.journeysHeader = journeysHeader;
    this.noJourneysText = noJourneysText;
    this.recyclerView = recyclerView;
    this.score = score;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverBehaviourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverBehaviourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the root is returned whatever the flag, and bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.driver_behaviour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverBehaviourBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run from bottomSheet to topContainer. If recyclerView and score are both missing,
    // the error names recyclerView, because the block exits at its null.
    missingId: {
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
      // Typed as ExpandableGenericRecyclerView, so a view with this id of another type throws
      // ClassCastException on assignment.
      ExpandableGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.score;
      // Here R.id.score is bound as a LinearLayout, while the driver_behaviour_list_item binding
      // binds the same id name as a ScoreableButton. The type each binding expects comes from its
      // own layout.
      LinearLayout score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.topContainer;
      CollapsingToolbarLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new DriverBehaviourBinding((RelativeLayout) rootView, bottomSheet, driverName,
          journeysHeader, noJourneysText, recyclerView, score, topContainer);
    }
    // getResourceName gives the id's full package:type/entry name, so the NullPointerException
    // message identifies the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
