/*
 * Holds typed references to the add button, the searchable list and the selected-text view of the
 * groups layout, so callers look them up once when binding instead of on every use. Both inflate
 * overloads end in bind. bind looks up each required child in turn and either builds the holder or
 * throws, naming the first ID it could not find.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlevan.braviria.R;
import com.braviria.components.views.SearchableListView;

public final class GroupsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final SearchableListView listView;

  @NonNull
  public final TextView selected;

  private GroupsBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton addButton,
      @NonNull SearchableListView listView, @NonNull TextView selected) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.listView = listView;
    this.selected = selected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still supplies layout
    // parameters. When attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupsBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found. For example, if listView is absent, id is still R.id.listView when control
    // reaches the throw.
    int id;
    missingId: {
      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.listView;
      SearchableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.selected;
      TextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // bound root is not a RelativeLayout.
      return new GroupsBinding((RelativeLayout) rootView, addButton, listView, selected);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // ":id/selected" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
