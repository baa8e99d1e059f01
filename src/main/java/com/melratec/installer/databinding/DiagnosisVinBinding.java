/*
 * Binds the diagnosis_vin layout, whose root is a RelativeLayout, to four child views: a
 * FleetButton, a TextView, an ImageViewButton and an InstallerFormEditText. inflate builds the
 * tree and passes its root to bind. bind checks done, result, scan and vin in that order and
 * throws a NullPointerException naming the first missing id; otherwise it returns an instance
 * whose fields all hold found views.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;
import com.melratec.installer.views.InstallerFormEditText;
import com.melratec.utils.views.FleetButton;
import com.melratec.utils.views.ImageViewButton;

public final class DiagnosisVinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FleetButton done;

  @NonNull
  public final TextView result;

  @NonNull
  public final ImageViewButton scan;

  @NonNull
  public final InstallerFormEditText vin;

  private DiagnosisVinBinding(@NonNull RelativeLayout rootView, @NonNull FleetButton done,
      @NonNull TextView result, @NonNull ImageViewButton scan, @NonNull InstallerFormEditText vin) {
    this.rootView = rootView;
    this.done = done;
    this.result = result;
    this.scan = scan;
    this.vin = vin;
  }

  /**
   * Returns RelativeLayout because that is this layout's top element, unlike the LinearLayout
   * roots of the other diagnosis bindings.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisVinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisVinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnosis_vin, parent, false);
    // A true attachToParent needs a non-null parent; the root is added only after inflating with
    // attach false, so bind still receives the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisVinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With scan and vin both absent, id holds R.id.scan at the break, so the message names scan.
    missingId: {
      id = R.id.done;
      FleetButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.scan;
      ImageViewButton scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.vin;
      InstallerFormEditText vin = ViewBindings.findChildViewById(rootView, id);
      if (vin == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; if the layout's top element were another type, this line
      // would throw ClassCastException.
      return new DiagnosisVinBinding((RelativeLayout) rootView, done, result, scan, vin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
