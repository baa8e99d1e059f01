/*
 * Inflates or wraps the searchable-row layout and gives typed access to its title and selection
 * icon. Both inflate overloads end in bind. bind looks up each required child by id, in order, and
 * throws a NullPointerException naming the first id it cannot find. The root view must be a
 * RelativeLayout, or the cast throws.
 */
package com.melratec.braviria.core.components.databinding;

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

import com.melratec.braviria.core.components.R;

/**
 * Holds the title and selection icon of a searchable list row; the root is a RelativeLayout.
 */
public final class AllListItemSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView selectedIcon;

  private AllListItemSearchBinding(@NonNull RelativeLayout rootView, @NonNull TextView title, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.title = title;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllListItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllListItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching happens
    // separately, after inflation.
    View root = inflater.inflate(R.layout.all_list_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllListItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so a break out of this block reports that id; if
    // title is missing, selectedIcon is never checked.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new AllListItemSearchBinding((RelativeLayout) rootView, title, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
