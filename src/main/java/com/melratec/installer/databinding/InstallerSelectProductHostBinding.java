/*
 * Binds the installer_select_product_host layout, a FrameLayout root holding a
 * FragmentContainerView, to a typed field. inflate passes the inflated root to bind, which returns
 * a binding only if the container is found and otherwise throws with the id's resource name.
 * getRoot returns the FrameLayout itself.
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

public final class InstallerSelectProductHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView mainContent;

  /**
   * Private so only bind, after finding the container, can create an instance.
   */
  private InstallerSelectProductHostBinding(@NonNull FrameLayout rootView,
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
  public static InstallerSelectProductHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerSelectProductHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.installer_select_product_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerSelectProductHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id here is main_content, while the field is named mainContent, so renaming the
      // id in the layout means changing this lookup too.
      id = R.id.main_content;
      FragmentContainerView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new InstallerSelectProductHostBinding((FrameLayout) rootView, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
