/*
 * Binds title, dropdown and value after the view_reporting_dropdown_item layout is merged into a
 * parent. inflate requires that parent, inflates into it and binds it, so getRoot returns that
 * same parent rather than a view from the layout.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlevan.braviria.R;

/**
 * Holds the views of the view_reporting_dropdown_item layout, merged into its parent.
 */
public final class ViewReportingDropdownItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout dropdown;

  @NonNull
  public final TextView value;

  private ViewReportingDropdownItemBinding(@NonNull View rootView, @NonNull TextView title, @NonNull RelativeLayout dropdown, @NonNull TextView value) {
    this.rootView = rootView;
    this.title = title;
    this.dropdown = dropdown;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportingDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused with a NullPointerException carrying the message "parent", before
    // any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_reporting_dropdown_item, parent);
    // Binding parent rather than a returned view works because the newly added children now sit
    // under parent.
    return bind(parent);
  }

  @NonNull
  public static ViewReportingDropdownItemBinding bind(@NonNull View rootView) {
    int id;
    // The three IDs are resolved in the order title, dropdown, value; the first null result breaks
    // out with id still set to that ID.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dropdown;
      RelativeLayout dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ViewReportingDropdownItemBinding(rootView, title, dropdown, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
