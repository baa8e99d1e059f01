/*
 * View binding for the installer_list_item_big layout. inflate builds the view tree and hands the
 * root to bind, which looks up title, subtitle and arrow by id and keeps them in fields next to
 * the RelativeLayout root, so callers reach these views without further lookups.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class InstallerListItemBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView arrow;

  private InstallerListItemBigBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerListItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerListItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.installer_list_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerListItemBigBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming that view: if title is
    // found but subtitle is not, the exception names the subtitle resource.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The root view must itself be a RelativeLayout, or this cast throws.
      return new InstallerListItemBigBinding((RelativeLayout) rootView, title, subtitle, arrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
