/*
 * Binds the installer_select_customer layout, a RelativeLayout root holding a
 * FragmentContainerView, to a typed field. inflate builds the views and hands them to bind, which
 * returns a binding only when the container with id mainContent is present and otherwise throws
 * with that id's resource name.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class InstallerSelectCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Exposed so callers can reach the container that holds a fragment inside this screen.
   */
  @NonNull
  public final FragmentContainerView mainContent;

  /**
   * Private so bind, after confirming the container exists, is the only way to create an instance.
   */
  private InstallerSelectCustomerBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView mainContent) {
    this.rootView = rootView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerSelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerSelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; addView runs only when
    // attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.installer_select_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerSelectCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup so the message after a break names the missing
      // mainContent entry.
      id = R.id.mainContent;
      FragmentContainerView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new InstallerSelectCustomerBinding((RelativeLayout) rootView, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
