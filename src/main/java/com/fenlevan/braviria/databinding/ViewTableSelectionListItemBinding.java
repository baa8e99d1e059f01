/*
 * Binds one row layout of the table selection list, a RelativeLayout holding a TextView, so rows
 * can be inflated and titled without repeated view lookups. Inflation always goes through bind,
 * which fails if the title view is absent.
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

/**
 * Holds the title of one row of the table selection list.
 */
public final class ViewTableSelectionListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTitle;

  private ViewTableSelectionListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTableSelectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTableSelectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only lends its layout params; the parent must be non-null
    // when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_table_selection_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTableSelectionListItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw, whose message names the resource held
    // in id at that moment.
    missingId: {
      id = R.id.itemTitle;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast needs the row layout's top view to be a RelativeLayout, or a ClassCastException
      // is thrown.
      return new ViewTableSelectionListItemBinding((RelativeLayout) rootView, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
