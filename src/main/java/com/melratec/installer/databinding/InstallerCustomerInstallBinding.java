/*
 * Wraps the installer_customer_install layout, a FrameLayout whose single required child is a
 * FragmentContainerView. The inflate overloads create the view tree and pass its root to bind,
 * which finds mainContent or throws with the missing id's resource name.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class InstallerCustomerInstallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView mainContent;

  private InstallerCustomerInstallBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerCustomerInstallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout attributes get no container
    // to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerCustomerInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true, the code below adds
    // the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.installer_customer_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerCustomerInstallBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets one failure path serve every lookup, even though this layout needs
    // only one.
    missingId: {
      id = R.id.mainContent;
      FragmentContainerView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other type throws ClassCastException
      // here.
      return new InstallerCustomerInstallBinding((FrameLayout) rootView, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
