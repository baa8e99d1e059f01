/*
 * Binds the menu_tabbar_view layout: its banner, fragmentContainer and tabBar views, plus the
 * LinearLayout root returned by getRoot. inflate creates the views and delegates to bind. bind
 * looks up the three IDs in that order and throws when one is absent, so a returned binding always
 * has all fields set.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braviria.components.views.toolbar.NotificationBanner;
import com.fenlevan.braviria.R;

public final class MenuTabbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NotificationBanner banner;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout tabBar;

  private MenuTabbarViewBinding(@NonNull LinearLayout rootView, @NonNull NotificationBanner banner, @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout tabBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.fragmentContainer = fragmentContainer;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTabbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent is consulted and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTabbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_tabbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTabbarViewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block with break stands in for nested ifs: every lookup shares one exit path that
    // formats the error from the current id.
    missingId: {
      id = R.id.banner;
      NotificationBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.tabBar;
      LinearLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // rootView is cast because bind accepts any View; a root of another type throws
      // ClassCastException here.
      return new MenuTabbarViewBinding((LinearLayout) rootView, banner, fragmentContainer, tabBar);
    }
    // It is thrown as a NullPointerException, so callers that catch that type also catch a layout
    // missing one of these IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
