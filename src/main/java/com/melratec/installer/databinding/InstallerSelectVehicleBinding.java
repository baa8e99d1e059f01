/*
 * Binds the installer_select_vehicle layout, a LinearLayout root, to a done button and a
 * multiple-selection list. Both inflate overloads pass the inflated root to bind. bind looks up
 * done and then recyclerView and throws with the first missing id's resource name, so a binding
 * exists only when both views are present.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.recyklerview.MultipleSelectionGenericRecyclerView;
import com.melratec.installer.R;
import com.melratec.utils.views.FleetButton;

public final class InstallerSelectVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FleetButton done;

  @NonNull
  public final MultipleSelectionGenericRecyclerView recyclerView;

  /**
   * Private so bind is the only way to build an instance, after both lookups succeed.
   */
  private InstallerSelectVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull FleetButton done,
      @NonNull MultipleSelectionGenericRecyclerView recyclerView) {
    this.rootView = rootView;
    this.done = done;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerSelectVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes without a parent to build layout params
    // from, and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerSelectVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; addView runs when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.installer_select_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerSelectVehicleBinding bind(@NonNull View rootView) {
    int id;
    // done is checked before recyclerView, so when both are missing the message names done, and
    // when only recyclerView is missing one lookup succeeds before the break.
    missingId: {
      id = R.id.done;
      FleetButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MultipleSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new InstallerSelectVehicleBinding((LinearLayout) rootView, done, recyclerView);
    }
    // getResourceName turns the id into its package:type/entry name so the exception shows which
    // layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
