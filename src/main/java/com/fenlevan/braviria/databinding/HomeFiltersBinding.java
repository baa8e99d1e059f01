/*
 * Binds the home filters layout: a clear button, a group text with its container, and four
 * FiltersDialogSwitchRow views named idle, ignition, moving and parked. bind walks the seven IDs
 * in field order and builds the holder only after every one is found. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing view. Both inflate
 * overloads inflate without attaching and then hand the root to bind.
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
import com.fenlevan.braviria.ui.home.filters.FiltersDialogSwitchRow;
import com.melratec.utils.views.FleetButton;

public final class HomeFiltersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FleetButton clear;

  @NonNull
  public final TextView group;

  @NonNull
  public final RelativeLayout groupContainer;

  @NonNull
  public final FiltersDialogSwitchRow idle;

  @NonNull
  public final FiltersDialogSwitchRow ignition;

  @NonNull
  public final FiltersDialogSwitchRow moving;

  @NonNull
  public final FiltersDialogSwitchRow parked;

  private HomeFiltersBinding(@NonNull RelativeLayout rootView, @NonNull FleetButton clear,
      @NonNull TextView group, @NonNull RelativeLayout groupContainer,
      @NonNull FiltersDialogSwitchRow idle, @NonNull FiltersDialogSwitchRow ignition,
      @NonNull FiltersDialogSwitchRow moving, @NonNull FiltersDialogSwitchRow parked) {
    this.rootView = rootView;
    this.clear = clear;
    this.group = group;
    this.groupContainer = groupContainer;
    this.idle = idle;
    this.ignition = ignition;
    this.moving = moving;
    this.parked = parked;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView when attachToParent is true, and that throws if
    // parent is null.
    View root = inflater.inflate(R.layout.home_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear;
      FleetButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.group;
      TextView group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.groupContainer;
      // group and groupContainer are looked up separately. Finding the text does not prove its
      // container exists, and a missing container is reported under its own ID.
      RelativeLayout groupContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupContainer == null) {
        break missingId;
      }

      id = R.id.idle;
      // The four switch rows share one type and differ only by ID. Each field receives whichever
      // view carries its ID, with no check on which row it actually is.
      FiltersDialogSwitchRow idle = ViewBindings.findChildViewById(rootView, id);
      if (idle == null) {
        break missingId;
      }

      id = R.id.ignition;
      FiltersDialogSwitchRow ignition = ViewBindings.findChildViewById(rootView, id);
      if (ignition == null) {
        break missingId;
      }

      id = R.id.moving;
      FiltersDialogSwitchRow moving = ViewBindings.findChildViewById(rootView, id);
      if (moving == null) {
        break missingId;
      }

      id = R.id.parked;
      FiltersDialogSwitchRow parked = ViewBindings.findChildViewById(rootView, id);
      if (parked == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast still throws if the root is not a
      // RelativeLayout.
      return new HomeFiltersBinding((RelativeLayout) rootView, clear, group, groupContainer, idle,
          ignition, moving, parked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
