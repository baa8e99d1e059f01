/*
 * Binds the installer_find_unit layout, whose RelativeLayout root holds a MaterialCardView, a
 * ComposeView and a done button. The inflate overloads create that tree and pass its root to bind.
 * bind checks cardView, composeView and done in that order and builds the binding only when all
 * three are found; otherwise it throws, naming the first missing id.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melratec.installer.R;
import com.melratec.utils.views.FleetButton;

public final class InstallerFindUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Held like any other child; this binding does not set any content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FleetButton done;

  private InstallerFindUnitBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ComposeView composeView,
      @NonNull FleetButton done) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.composeView = composeView;
    this.done = done;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerFindUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root unattached, and its layout attributes get no
    // container to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerFindUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching stays false so that the explicit addView
    // below is the only place the view is added.
    View root = inflater.inflate(R.layout.installer_find_unit, parent, false);
    // The direct addView call means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerFindUnitBinding bind(@NonNull View rootView) {
    int id;
    // On each failure the block is left with id still set to the view just searched for, which the
    // lines after the block turn into a resource name.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.done;
      FleetButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast throws ClassCastException if
      // the layout's top view is not a RelativeLayout.
      return new InstallerFindUnitBinding((RelativeLayout) rootView, cardView, composeView, done);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
