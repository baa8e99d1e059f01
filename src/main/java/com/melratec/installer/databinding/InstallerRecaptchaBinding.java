/*
 * Binds the installer_recaptcha layout to its one WebView child, with a RelativeLayout as the
 * root. Both inflate overloads end in bind, which builds the binding only if the webview id is
 * found and otherwise throws with the id's resource name.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class InstallerRecaptchaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webview;

  /**
   * Private so only bind, after finding the WebView, can create an instance.
   */
  private InstallerRecaptchaBinding(@NonNull RelativeLayout rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerRecaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerRecaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only supplies layout params; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.installer_recaptcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerRecaptchaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webview;
      // findChildViewById searches below rootView, so the WebView must be a descendant of the
      // root, not the root itself.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new InstallerRecaptchaBinding((RelativeLayout) rootView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
