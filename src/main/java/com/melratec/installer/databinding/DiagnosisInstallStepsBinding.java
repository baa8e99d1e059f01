/*
 * Gives typed access to twenty-three child views of the diagnosis_install_steps layout and to its
 * root LinearLayout. Either inflate overload builds the tree from that layout and hands its root
 * to bind. bind looks up each id under the root in a fixed order and calls the private constructor
 * only after every lookup has succeeded, so any instance has all its fields set to found views.
 * The first absent view ends bind with a NullPointerException that carries that view's resource
 * name, and no partly bound object is returned.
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
import com.melratec.installer.diagnosis.views.InstallerMoreDetailsView;
import com.melratec.installer.diagnosis.views.InstallerStepView;
import com.melratec.utils.views.FleetButton;

public final class DiagnosisInstallStepsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot as its concrete LinearLayout type.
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
  public final InstallerMoreDetailsView moreDetailsView;

  @NonNull
  public final FleetButton openFobs;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The seven InstallerStepView fields share one type, so mixing two of them up in a caller still
   * compiles; only the id each was bound from tells them apart.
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

  /**
   * Private, so instances come only from bind after every argument has passed its null check;
   * several parameters share a type, so a reordered call would compile and bind views to the wrong
   * fields.
   */
  private DiagnosisInstallStepsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout batteryWarning, @NonNull FleetButton certificate,
      @NonNull ImageView check, @NonNull LinearLayout completedContainer,
      @NonNull TextView helpText, @NonNull SpinKitView loading, @NonNull FleetButton moreDetails,
      @NonNull InstallerMoreDetailsView moreDetailsView, @NonNull FleetButton openFobs,
      @NonNull ScrollView scrollView, @NonNull InstallerStepView stepBattery,
      @NonNull InstallerStepView stepGSM, @NonNull InstallerStepView stepIgnition,
      @NonNull InstallerStepView stepSatellite, @NonNull InstallerStepView stepServer1,
      @NonNull InstallerStepView stepServer2, @NonNull TextView stepSubTitle,
      @NonNull TextView stepTitle, @NonNull InstallerStepView stepVTS,
      @NonNull LinearLayout stepsContainer, @NonNull LinearLayout trackerDetailsContainer,
      @NonNull TextView trackerId, @NonNull TextView wrongOrientation) {
    // Plain stores with no checks; bind, the only caller, has already proved each argument
    // non-null.
    this.rootView = rootView;
    this.batteryWarning = batteryWarning;
    this.certificate = certificate;
    this.check = check;
    this.completedContainer = completedContainer;
    this.helpText = helpText;
    this.loading = loading;
    this.moreDetails = moreDetails;
    this.moreDetailsView = moreDetailsView;
    this.openFobs = openFobs;
    this.scrollView = scrollView;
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
   * Returns LinearLayout rather than plain View, so callers need no cast to use the root as that
   * type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the root element get no LayoutParams from a container;
   * this suits a root used as content or added to a parent later.
   */
  @NonNull
  public static DiagnosisInstallStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisInstallStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build LayoutParams of the right type, but attach is always
    // false here; if the inflater attached, it would return the parent, and bind would get the
    // parent instead of the layout's own root.
    View root = inflater.inflate(R.layout.diagnosis_install_steps, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws
    // before any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds every required id, not only one that inflate produced;
   * rootView itself must also be a LinearLayout for the final cast.
   */
  @NonNull
  public static DiagnosisInstallStepsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so at a break id still names the view that
    // failed. Checks run in field order, so with both stepGSM and trackerId absent the message
    // names stepGSM, which is checked first.
    missingId: {
      id = R.id.batteryWarning;
      // findChildViewById returns null when no view carries the id; its generic result is cast to
      // the local's type, so a view with this id but another class throws ClassCastException here.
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
      InstallerMoreDetailsView moreDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (moreDetailsView == null) {
        break missingId;
      }

      id = R.id.openFobs;
      FleetButton openFobs = ViewBindings.findChildViewById(rootView, id);
      if (openFobs == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // Reached only when all twenty-three lookups returned views; the cast throws
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new DiagnosisInstallStepsBinding((LinearLayout) rootView, batteryWarning, certificate,
          check, completedContainer, helpText, loading, moreDetails, moreDetailsView, openFobs,
          scrollView, stepBattery, stepGSM, stepIgnition, stepSatellite, stepServer1, stepServer2,
          stepSubTitle, stepTitle, stepVTS, stepsContainer, trackerDetailsContainer, trackerId,
          wrongOrientation);
    }
    // getResourceName turns the integer id into a package:type/entry name, so a missing trackerId
    // gives a message ending in id/trackerId.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate or bind need no catch; a layout without a required id fails
    // on first binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
