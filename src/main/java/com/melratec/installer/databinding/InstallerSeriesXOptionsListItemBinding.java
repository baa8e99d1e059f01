/*
 * Binds one row of the options list, the installer_series_x_options_list_item layout, whose
 * RelativeLayout root holds two TextViews, text and title. Inflating goes through bind, which
 * fails with a NullPointerException naming the first missing child. A layout lacking either id is
 * therefore caught as soon as a row is created, not when a field is first used.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class InstallerSeriesXOptionsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private InstallerSeriesXOptionsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerSeriesXOptionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerSeriesXOptionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. Passing false
    // defers attaching, which happens below only if attachToParent is true.
    View root = inflater.inflate(R.layout.installer_series_x_options_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerSeriesXOptionsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text is checked before title, so when both are missing the message names text.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new InstallerSeriesXOptionsListItemBinding((RelativeLayout) rootView, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
