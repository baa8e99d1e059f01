/*
 * Wraps the search_group_vehicles layout, a LinearLayout root holding a SearchableListView. bind
 * resolves the list view by id and throws if it is absent. It stores the root in both the private
 * root field and the public rootView field.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.braviria.components.views.SearchableListView;

public final class SearchGroupVehiclesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SearchableListView listView;

  /**
   * Same object as the private root; bind fills it from a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  private SearchGroupVehiclesBinding(@NonNull LinearLayout root,
      @NonNull SearchableListView listView, @NonNull LinearLayout rootView) {
    this.root = root;
    this.listView = listView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchGroupVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGroupVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only shapes layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_group_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGroupVehiclesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.listView;
      SearchableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // A cast of the root, so it cannot fail the lookup block; a root that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new SearchGroupVehiclesBinding((LinearLayout) rootView, listView, rootView_);
    }
    // Only reachable when the listView lookup returns null, so the message always names
    // R.id.listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
