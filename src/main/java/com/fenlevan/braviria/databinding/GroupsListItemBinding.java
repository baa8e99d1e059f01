/*
 * Binds one row of a groups list and exposes its count and title text views. Both inflate
 * overloads end in bind, which checks count first and then title. It throws with the resource name
 * of whichever is missing first, so a row lacking both reports count.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;

public final class GroupsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView title;

  private GroupsListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView count,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.count = count;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself. addView attaches it afterwards when asked, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.groups_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The row's root must be a RelativeLayout, or this cast throws ClassCastException even
      // though both children were found.
      return new GroupsListItemBinding((RelativeLayout) rootView, count, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
