/*
 * Binds nine views of the driver_behaviour_list_item layout, whose root is a LinearLayout, to
 * typed fields. These include a ChartView, a ScoreableButton and an ExpandableLinearLayout.
 * inflate builds the layout and passes its root to bind. bind resolves each id in order, so
 * callers receive either a binding with all nine fields set or a NullPointerException naming the
 * first id that could not be found.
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

public final class DriverBehaviourListItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChartView chartView;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView driver;

  @NonNull
  public final ExpandableLinearLayout expandableView;

  @NonNull
  public final TextView journeyDuration;

  @NonNull
  public final TextView journeyNumber;

  @NonNull
  public final TextView registration;

  @NonNull
  public final ScoreableButton score;

  @NonNull
  public final RelativeLayout viewJourneys;

  /**
   * Only bind calls this, and only once all nine views were found, so every field is non-null from
   * construction on.
   */
  private DriverBehaviourListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ChartView chartView, @NonNull ImageView downArrow, @NonNull TextView driver,
      @NonNull ExpandableLinearLayout expandableView, @NonNull TextView journeyDuration,
      @NonNull TextView journeyNumber, @NonNull TextView registration,
      @NonNull ScoreableButton score, @NonNull RelativeLayout viewJourneys) {
    this.rootView = rootView;
    this.chartView = chartView;
    this.downArrow = downArrow;
    this.driver = driver;
    this.expandableView = expandableView;
    this.journeyDuration = journeyDuration;
    this.journeyNumber = journeyNumber;
    this.registration = registration;
    this.score = score;
    this.viewJourneys = viewJourneys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverBehaviourListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params. To get layout params from a parent
    // without attaching to it, use the three-argument form with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverBehaviourListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the root, while attachment is left to
    // the addView below. When attachToParent is true, a non-null parent is needed.
    View root = inflater.inflate(R.layout.driver_behaviour_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverBehaviourListItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run chartView, downArrow, driver, expandableView, journeyDuration, journeyNumber,
    // registration, score, viewJourneys. If both driver and score are missing, the message names
    // driver, because the block exits at the first null.
    missingId: {
      id = R.id.chartView;
      // The generic lookup result is cast to ChartView on assignment, so a view with this id but a
      // different type throws ClassCastException rather than reaching the null check.
      ChartView chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.downArrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.driver;
      TextView driver = ViewBindings.findChildViewById(rootView, id);
      if (driver == null) {
        break missingId;
      }

      id = R.id.expandableView;
      ExpandableLinearLayout expandableView = ViewBindings.findChildViewById(rootView, id);
      if (expandableView == null) {
        break missingId;
      }

      id = R.id.journeyDuration;
      TextView journeyDuration = ViewBindings.findChildViewById(rootView, id);
      if (journeyDuration == null) {
        break missingId;
      }

      id = R.id.journeyNumber;
      TextView journeyNumber = ViewBindings.findChildViewById(rootView, id);
      if (journeyNumber == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.score;
      // The same id name, score, is bound as a LinearLayout by DriverBehaviourBinding. Here it
      // must be a ScoreableButton in this layout.
      ScoreableButton score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.viewJourneys;
      RelativeLayout viewJourneys = ViewBindings.findChildViewById(rootView, id);
      if (viewJourneys == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the root view itself to be
      // a LinearLayout.
      return new DriverBehaviourListItemBinding((LinearLayout) rootView, chartView, downArrow,
          driver, expandableView, journeyDuration, journeyNumber, registration, score,
          viewJourneys);
    }
    // Reached only through a break. id then holds the first id whose lookup returned null, and
    // getResourceName converts it to its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
