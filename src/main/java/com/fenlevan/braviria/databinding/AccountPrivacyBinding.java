/*
 * Wraps the account_privacy layout: a LinearLayout root holding a WebView, a LinearLayout named
 * buttons and two FleetButtons, agree and notAgree. inflate builds the tree and passes it to bind.
 * bind finds the four child views in a fixed order and throws on the first one that is absent. The
 * root is held twice: privately for getRoot and in the public rootView field.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.melratec.utils.views.FleetButton;

public final class AccountPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FleetButton agree;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final FleetButton notAgree;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WebView webview;

  /**
   * Argument order matters here. agree and notAgree share a type, as do root, buttons and
   * rootView, so a swapped argument would still compile.
   */
  private AccountPrivacyBinding(@NonNull LinearLayout root, @NonNull FleetButton agree,
      @NonNull LinearLayout buttons, @NonNull FleetButton notAgree, @NonNull LinearLayout rootView,
      @NonNull WebView webview) {
    this.root = root;
    this.agree = agree;
    this.buttons = buttons;
    this.notAgree = notAgree;
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root. Attachment, if requested, happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.account_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPrivacyBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.agree;
      FleetButton agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.notAgree;
      FleetButton notAgree = ViewBindings.findChildViewById(rootView, id);
      if (notAgree == null) {
        break missingId;
      }

      // The root is cast after three lookups but before the webview lookup. A root of another
      // class therefore passes the first three checks and throws ClassCastException here, even if
      // webview is absent. The root is not looked up by id because findChildViewById searches only
      // below it.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new AccountPrivacyBinding((LinearLayout) rootView, agree, buttons, notAgree, rootView_,
          webview);
    }
    // id still holds the id of the failed lookup. For example, it is R.id.buttons when agree is
    // present but buttons is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
