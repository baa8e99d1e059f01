/*
 * Binds the search_view_holder layout, a RelativeLayout with title and rssi TextViews, to typed
 * fields. Both lookups run in bind, with title checked before rssi. bind either returns the
 * binding or throws naming the first absent id.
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

public final class SearchViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView rssi;

  private SearchViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title,
      @NonNull TextView rssi) {
    this.rootView = rootView;
    this.title = title;
    this.rssi = rssi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the row take the parent's layout
    // parameters without being added to it. The caller decides on attachment, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rssi;
      TextView rssi = ViewBindings.findChildViewById(rootView, id);
      if (rssi == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type fails with a ClassCastException.
      return new SearchViewHolderBinding((RelativeLayout) rootView, title, rssi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
