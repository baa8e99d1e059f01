/*
 * Binds the installer_new_series_x layout to typed fields. Its LinearLayout root holds a code
 * input, scan and done buttons and a result text, and unlike the DNA form it has no pin input.
 * inflate builds the view tree and bind resolves the four children in order. bind returns a
 * binding only when every child is found; otherwise it throws with the resource name of the
 * missing id.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.melratec.installer.views.InstallerFormEditText;
import com.melratec.utils.views.FleetButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class InstallerNewSeriesXBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InstallerFormEditText code;

  @NonNull
  public final FleetButton scan;

  @NonNull
  public final TextView result;

  @NonNull
  public final FleetButton done;

  private InstallerNewSeriesXBinding(@NonNull LinearLayout rootView,
      @NonNull InstallerFormEditText code,
      @NonNull FleetButton scan,
      @NonNull TextView result,
      @NonNull FleetButton done) {
    this.rootView = rootView;
    this.code = code;
    this.scan = scan;
    this.result = result;
    this.done = done;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerNewSeriesXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerNewSeriesXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The root is added to parent afterwards when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.installer_new_series_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerNewSeriesXBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned ahead of every lookup so that the code after this block can report which
    // view was absent. The lookup order code, scan, result, done decides which view is named when
    // several are missing.
    missingId: {
      id = R.id.code;
      InstallerFormEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.scan;
      FleetButton scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.done;
      FleetButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      return new InstallerNewSeriesXBinding((LinearLayout) rootView, code, scan, result, done);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
