/*
 * Binds the installer_activity_stm100_more_details layout, whose root must be a LinearLayout, to a
 * log TextView and a ScrollView. Both inflate methods pass their freshly inflated root to bind.
 * bind checks log and then scrollView, and either returns a filled instance or throws a
 * NullPointerException naming the first missing id.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class InstallerActivityStm100MoreDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView log;

  @NonNull
  public final ScrollView scrollView;

  private InstallerActivityStm100MoreDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView log, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.log = log;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerActivityStm100MoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerActivityStm100MoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here and done with addView, so parent is used only for layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.installer_activity_stm100_more_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerActivityStm100MoreDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // When log is missing, scrollView is never looked up, so the message names log even if both
    // views are absent.
    missingId: {
      id = R.id.log;
      TextView log = ViewBindings.findChildViewById(rootView, id);
      if (log == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new InstallerActivityStm100MoreDetailsBinding((LinearLayout) rootView, log, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
