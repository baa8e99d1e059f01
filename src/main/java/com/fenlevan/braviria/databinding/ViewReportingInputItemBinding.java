/*
 * Provides the title TextView and value EditText of the view_reporting_input_item layout after it
 * is merged into a parent. inflate adds the views to parent and binds parent; bind finds title
 * first, then value, and throws if either is missing.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlevan.braviria.R;

/**
 * Holds the views of the view_reporting_input_item layout, merged into its parent.
 */
public final class ViewReportingInputItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText value;

  private ViewReportingInputItemBinding(@NonNull View rootView, @NonNull TextView title, @NonNull EditText value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportingInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so this one call both creates the
    // views and adds them.
    inflater.inflate(R.layout.view_reporting_input_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReportingInputItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      EditText value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // rootView stays whatever View was passed in, with no cast, so any container is accepted as
      // root.
      return new ViewReportingInputItemBinding(rootView, title, value);
    }
    // Builds the message from the resource name of the ID that failed, for example the value ID
    // when only title was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
