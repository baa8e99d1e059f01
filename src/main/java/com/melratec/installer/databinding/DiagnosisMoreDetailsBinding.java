/*
 * Binds the diagnosis_more_details layout to its root LinearLayout and three child views. The
 * inflate overloads build the tree and pass its root to bind. bind looks up moreDetailsView,
 * openFobs and scrollView in that order and constructs an instance only when all three are
 * present; otherwise it throws a NullPointerException naming the first id not found.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;
import com.melratec.installer.diagnosis.views.InstallerMoreDetailsView;
import com.melratec.utils.views.FleetButton;

public final class DiagnosisMoreDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InstallerMoreDetailsView moreDetailsView;

  @NonNull
  public final FleetButton openFobs;

  @NonNull
  public final ScrollView scrollView;

  private DiagnosisMoreDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull InstallerMoreDetailsView moreDetailsView, @NonNull FleetButton openFobs,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.moreDetailsView = moreDetailsView;
    this.openFobs = openFobs;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisMoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when a parent is given; adding the root by hand keeps the layout's
    // own root as the view bind receives, and a true flag with a null parent throws from addView.
    View root = inflater.inflate(R.layout.diagnosis_more_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisMoreDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only openFobs absent, the first check passes, id is left holding R.id.openFobs at the
    // break, and scrollView is never looked up.
    missingId: {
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

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new DiagnosisMoreDetailsBinding((LinearLayout) rootView, moreDetailsView, openFobs,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
