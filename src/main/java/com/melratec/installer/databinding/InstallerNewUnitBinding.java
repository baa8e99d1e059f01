/*
 * Binds the installer_new_unit layout to typed fields; its RelativeLayout root holds a ComposeView
 * and a done FleetButton. inflate creates the views and bind checks both ids. If either is
 * missing, bind throws a NullPointerException naming the first missing id, so callers get both
 * views or no binding at all.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.compose.ui.platform.ComposeView;
import com.melratec.utils.views.FleetButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class InstallerNewUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FleetButton done;

  private InstallerNewUnitBinding(@NonNull RelativeLayout rootView,
      @NonNull ComposeView composeView,
      @NonNull FleetButton done) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.done = done;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and no attach flag, so the root comes back detached and
   * without parent layout parameters.
   */
  @NonNull
  public static InstallerNewUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerNewUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.installer_new_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerNewUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new InstallerNewUnitBinding((RelativeLayout) rootView, composeView, done);
    }
    // getResourceName turns the integer id back into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
