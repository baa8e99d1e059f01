/*
 * View binding for the all_dropdown_dialog layout. inflate loads the layout, and bind looks up
 * each required child by id and keeps it in a final field, alongside the RelativeLayout root. A
 * binding exists only when all four children are found; otherwise bind throws an error naming the
 * first missing id.
 */
package com.melratec.utils.databinding;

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

import com.melratec.utils.R;

/**
 * Binding for all_dropdown_dialog: the dropdown container with its icon, title and description.
 */
public final class AllDropdownDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final RelativeLayout dropdown;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private AllDropdownDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView description,
      @NonNull RelativeLayout dropdown, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.dropdown = dropdown;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllDropdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllDropdownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so bind sees the layout's own root, and then attaches by
    // hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.all_dropdown_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllDropdownDialogBinding bind(@NonNull View rootView) {
    // id holds the id currently being looked up, so after a break it names the missing child; the
    // lookups run in the order below and stop at the first failure.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dropdown;
      RelativeLayout dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a RelativeLayout.
      return new AllDropdownDialogBinding((RelativeLayout) rootView, description, dropdown, icon,
          title);
    }
    // getResourceName gives the full package:type/name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
