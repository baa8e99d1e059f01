/*
 * Gives typed access to the views of the installer_activity_stm100 layout. Callers either inflate
 * the layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated root to bind directly. bind looks up each of the 23 required child ids in a fixed
 * order. Only when all are found does it build an instance whose public final fields hold those
 * views. The first id that is not found stops the search and is named in a NullPointerException,
 * and the root itself must be a LinearLayout because bind casts it to that type.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.melratec.installer.R;
import com.melratec.installer.diagnosis.v3.InstallerMoreDetailsSTM100View;
import com.melratec.installer.diagnosis.views.InstallerStepView;
import com.melratec.utils.views.FleetButton;

/**
 * Instances never change: every field is final and set once by the private constructor, so an
 * instance can only come from bind or one of the inflate methods.
 */
public final class InstallerActivityStm100Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its LinearLayout type
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout batteryWarning;

  @NonNull
  public final FleetButton certificate;

  @NonNull
  public final ImageView check;

  @NonNull
  public final LinearLayout completedContainer;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final FleetButton moreDetails;

  @NonNull
  public final InstallerMoreDetailsSTM100View moreDetailsView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView status;

  /**
   * stepBattery, stepGSM, stepIgnition, stepSatellite, stepServer1, stepServer2 and stepVTS are
   * seven fields of the same view type, each bound from its own id.
   */
  @NonNull
  public final InstallerStepView stepBattery;

  @NonNull
  public final InstallerStepView stepGSM;

  @NonNull
  public final InstallerStepView stepIgnition;

  @NonNull
  public final InstallerStepView stepSatellite;

  @NonNull
  public final InstallerStepView stepServer1;

  @NonNull
  public final InstallerStepView stepServer2;

  @NonNull
  public final TextView stepSubTitle;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final InstallerStepView stepVTS;

  @NonNull
  public final LinearLayout stepsContainer;

  @NonNull
  public final LinearLayout trackerDetailsContainer;

  @NonNull
  public final TextView trackerId;

  @NonNull
  public final TextView wrongOrientation;

  private InstallerActivityStm100Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout batteryWarning, @NonNull FleetButton certificate,
      @NonNull ImageView check, @NonNull LinearLayout completedContainer,
      @NonNull TextView helpText, @NonNull SpinKitView loading, @NonNull FleetButton moreDetails,
      @NonNull InstallerMoreDetailsSTM100View moreDetailsView, @NonNull ScrollView scrollView,
      @NonNull TextView status, @NonNull InstallerStepView stepBattery,
      @NonNull InstallerStepView stepGSM, @NonNull InstallerStepView stepIgnition,
      @NonNull InstallerStepView stepSatellite, @NonNull InstallerStepView stepServer1,
      @NonNull InstallerStepView stepServer2, @NonNull TextView stepSubTitle,
      @NonNull TextView stepTitle, @NonNull InstallerStepView stepVTS,
      @NonNull LinearLayout stepsContainer, @NonNull LinearLayout trackerDetailsContainer,
      @NonNull TextView trackerId, @NonNull TextView wrongOrientation) {
    this.rootView = rootView;
    this.batteryWarning = batteryWarning;
    this.certificate = certificate;
    this.check = check;
    this.completedContainer = completedContainer;
    this.helpText = helpText;
    this.loading = loading;
    this.moreDetails = moreDetails;
    this.moreDetailsView = moreDetailsView;
    this.scrollView = scrollView;
    this.status = status;
    this.stepBattery = stepBattery;
    this.stepGSM = stepGSM;
    this.stepIgnition = stepIgnition;
    this.stepSatellite = stepSatellite;
    this.stepServer1 = stepServer1;
    this.stepServer2 = stepServer2;
    this.stepSubTitle = stepSubTitle;
    this.stepTitle = stepTitle;
    this.stepVTS = stepVTS;
    this.stepsContainer = stepsContainer;
    this.trackerDetailsContainer = trackerDetailsContainer;
    this.trackerId = trackerId;
    this.wrongOrientation = wrongOrientation;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, which holds because bind cast the
   * root to LinearLayout before construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller has to add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static InstallerActivityStm100Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerActivityStm100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always deferred by passing false and is done below with addView, so bind receives the same
    // detached root in both cases.
    View root = inflater.inflate(R.layout.installer_activity_stm100, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout with all 23 ids somewhere beneath it. It may
   * come from either inflate method or from a layout inflated elsewhere.
   */
  @NonNull
  public static InstallerActivityStm100Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block is a single exit for every failed lookup. A break skips the constructor
    // call and falls through to the error code below with id still holding the resource id that
    // failed.
    missingId: {
      // Lookups run in alphabetical order of their id names. If several views are missing, only
      // the first in this order is reported; for example, with both certificate and status absent,
      // the message names certificate and status is never looked up.
      id = R.id.batteryWarning;
      LinearLayout batteryWarning = ViewBindings.findChildViewById(rootView, id);
      if (batteryWarning == null) {
        break missingId;
      }

      id = R.id.certificate;
      FleetButton certificate = ViewBindings.findChildViewById(rootView, id);
      if (certificate == null) {
        break missingId;
      }

      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.completedContainer;
      LinearLayout completedContainer = ViewBindings.findChildViewById(rootView, id);
      if (completedContainer == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.moreDetails;
      FleetButton moreDetails = ViewBindings.findChildViewById(rootView, id);
      if (moreDetails == null) {
        break missingId;
      }

      id = R.id.moreDetailsView;
      InstallerMoreDetailsSTM100View moreDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.stepBattery;
      InstallerStepView stepBattery = ViewBindings.findChildViewById(rootView, id);
      if (stepBattery == null) {
        break missingId;
      }

      id = R.id.stepGSM;
      InstallerStepView stepGSM = ViewBindings.findChildViewById(rootView, id);
      if (stepGSM == null) {
        break missingId;
      }

      id = R.id.stepIgnition;
      InstallerStepView stepIgnition = ViewBindings.findChildViewById(rootView, id);
      if (stepIgnition == null) {
        break missingId;
      }

      id = R.id.stepSatellite;
      InstallerStepView stepSatellite = ViewBindings.findChildViewById(rootView, id);
      if (stepSatellite == null) {
        break missingId;
      }

      id = R.id.stepServer1;
      InstallerStepView stepServer1 = ViewBindings.findChildViewById(rootView, id);
      if (stepServer1 == null) {
        break missingId;
      }

      id = R.id.stepServer2;
      InstallerStepView stepServer2 = ViewBindings.findChildViewById(rootView, id);
      if (stepServer2 == null) {
        break missingId;
      }

      id = R.id.stepSubTitle;
      TextView stepSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepSubTitle == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.stepVTS;
      InstallerStepView stepVTS = ViewBindings.findChildViewById(rootView, id);
      if (stepVTS == null) {
        break missingId;
      }

      id = R.id.stepsContainer;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.trackerDetailsContainer;
      LinearLayout trackerDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (trackerDetailsContainer == null) {
        break missingId;
      }

      id = R.id.trackerId;
      TextView trackerId = ViewBindings.findChildViewById(rootView, id);
      if (trackerId == null) {
        break missingId;
      }

      id = R.id.wrongOrientation;
      TextView wrongOrientation = ViewBindings.findChildViewById(rootView, id);
      if (wrongOrientation == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if all 23 ids
      // were found beneath it.
      return new InstallerActivityStm100Binding((LinearLayout) rootView, batteryWarning,
          certificate, check, completedContainer, helpText, loading, moreDetails, moreDetailsView,
          scrollView, status, stepBattery, stepGSM, stepIgnition, stepSatellite, stepServer1,
          stepServer2, stepSubTitle, stepTitle, stepVTS, stepsContainer, trackerDetailsContainer,
          trackerId, wrongOrientation);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name, so the message names the view's id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
