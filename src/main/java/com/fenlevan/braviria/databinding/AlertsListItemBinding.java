/*
 * Gives typed access to the alerts_list_item layout: a RelativeLayout root with an arrow
 * ImageView, a FleetButton named assignVehicles, and two TextViews, assignedVehicles and title.
 * inflate produces the tree and passes it to bind, which looks up the four children by ID and
 * throws for the first missing one. Only a complete tree reaches the private constructor, so each
 * field of an instance is non-null.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.melratec.utils.views.FleetButton;

public final class AlertsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Differs from assignedVehicles by type as well as name: this one must be a FleetButton, the
   * other a TextView, and bind casts each accordingly.
   */
  @NonNull
  public final FleetButton assignVehicles;

  @NonNull
  public final TextView assignedVehicles;

  @NonNull
  public final TextView title;

  /**
   * assignedVehicles and title are both TextView, so swapping them in the call from bind compiles
   * but crosses the two fields.
   */
  private AlertsListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull FleetButton assignVehicles, @NonNull TextView assignedVehicles,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.assignVehicles = assignVehicles;
    this.assignedVehicles = assignedVehicles;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the item's own root. Attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.alerts_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertsListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // Order is arrow, assignVehicles, assignedVehicles, title. If assignVehicles and title are
    // both absent, the message names R.id.assignVehicles and title is never searched.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.assignVehicles;
      FleetButton assignVehicles = ViewBindings.findChildViewById(rootView, id);
      if (assignVehicles == null) {
        break missingId;
      }

      id = R.id.assignedVehicles;
      TextView assignedVehicles = ViewBindings.findChildViewById(rootView, id);
      if (assignedVehicles == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new AlertsListItemBinding((RelativeLayout) rootView, arrow, assignVehicles,
          assignedVehicles, title);
    }
    // getResourceName throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
