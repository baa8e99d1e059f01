/*
 * Wraps the search_new_group layout, a RelativeLayout root with a SearchableListView, a
 * SettingsEditTextRow, a FleetButton and a TextView. inflate builds the tree, then bind resolves
 * the four children by id in order. It throws a NullPointerException naming the first that is
 * absent, so every field of a built instance is set.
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
import com.braviria.components.views.SearchableListView;
import com.braviria.components.views.rows.SettingsEditTextRow;
import com.melratec.utils.views.FleetButton;

public final class SearchNewGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SearchableListView listView;

  @NonNull
  public final SettingsEditTextRow name;

  @NonNull
  public final FleetButton save;

  @NonNull
  public final TextView selected;

  /**
   * Private; instances come only from bind.
   */
  private SearchNewGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull SearchableListView listView, @NonNull SettingsEditTextRow name,
      @NonNull FleetButton save, @NonNull TextView selected) {
    this.rootView = rootView;
    this.listView = listView;
    this.name = name;
    this.save = save;
    this.selected = selected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNewGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNewGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below; passing parent here only gives the root layout
    // params, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_new_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNewGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so with listView and name found but save missing, the break
    // leaves id at R.id.save.
    missingId: {
      id = R.id.listView;
      SearchableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.name;
      SettingsEditTextRow name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.save;
      FleetButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.selected;
      TextView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new SearchNewGroupBinding((RelativeLayout) rootView, listView, name, save, selected);
    }
    // getResourceName turns the recorded id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
