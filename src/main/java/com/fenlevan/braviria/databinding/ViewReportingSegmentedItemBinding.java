/*
 * Exposes the title TextView and container LinearLayout of the view_reporting_segmented_item
 * layout, merged into a parent the caller owns. inflate inflates into parent and binds it; bind
 * resolves title, then container, and constructs the binding only when both exist.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlevan.braviria.R;

/**
 * Holds the views of the view_reporting_segmented_item layout, merged into its parent.
 */
public final class ViewReportingSegmentedItemBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view passed to bind, not a view defined by the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout container;

  private ViewReportingSegmentedItemBinding(@NonNull View rootView, @NonNull TextView title, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportingSegmentedItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when the annotation's contract is broken, since nothing
    // enforces @NonNull at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_reporting_segmented_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewReportingSegmentedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new ViewReportingSegmentedItemBinding(rootView, title, container);
    }
    // If container is missing, id holds its ID here and the message gives that ID's resource name;
    // having found title makes no difference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
