/*
 * Inflates or wraps the soft_key_debug layout and exposes its root RelativeLayout plus six child
 * views: three EditText fields, a FleetButton and two TextView labels. inflate always ends in
 * bind, which checks each required id in turn and throws a NullPointerException naming the first
 * one it can't find, so a returned binding always has every field set.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.melratec.utils.views.FleetButton;

public final class SoftKeyDebugBinding implements ViewBinding {
  /**
   * Obtained in bind by casting, which requires the soft_key_debug root element to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText filterServiceUUIID;

  @NonNull
  public final FleetButton search;

  @NonNull
  public final TextView stateLabel;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final EditText writeCharacteristicUUIID;

  @NonNull
  public final EditText writeServiceUUIID;

  /**
   * Private; only bind calls it, after all six lookups have returned non-null views.
   */
  private SoftKeyDebugBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText filterServiceUUIID, @NonNull FleetButton search,
      @NonNull TextView stateLabel, @NonNull TextView statusLabel,
      @NonNull EditText writeCharacteristicUUIID, @NonNull EditText writeServiceUUIID) {
    this.rootView = rootView;
    this.filterServiceUUIID = filterServiceUUIID;
    this.search = search;
    this.stateLabel = stateLabel;
    this.statusLabel = statusLabel;
    this.writeCharacteristicUUIID = writeCharacteristicUUIID;
    this.writeServiceUUIID = writeServiceUUIID;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftKeyDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftKeyDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root itself; the root is added
    // to the parent separately, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.soft_key_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftKeyDebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves the failing id in place for the error
      // message; for example, with filterServiceUUIID present and search missing, the message
      // names search.
      id = R.id.filterServiceUUIID;
      EditText filterServiceUUIID = ViewBindings.findChildViewById(rootView, id);
      if (filterServiceUUIID == null) {
        break missingId;
      }

      id = R.id.search;
      FleetButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.stateLabel;
      TextView stateLabel = ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.writeCharacteristicUUIID;
      EditText writeCharacteristicUUIID = ViewBindings.findChildViewById(rootView, id);
      if (writeCharacteristicUUIID == null) {
        break missingId;
      }

      id = R.id.writeServiceUUIID;
      EditText writeServiceUUIID = ViewBindings.findChildViewById(rootView, id);
      if (writeServiceUUIID == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new SoftKeyDebugBinding((RelativeLayout) rootView, filterServiceUUIID, search,
          stateLabel, statusLabel, writeCharacteristicUUIID, writeServiceUUIID);
    }
    // The message reads, for example, "Missing required view with ID:
    // com.fenlevan.braviria:id/search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
