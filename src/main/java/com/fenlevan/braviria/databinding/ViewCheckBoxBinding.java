/*
 * Looks up the checkbox, checkboxDot and title views once the view_check_box layout has been added
 * to a parent view. inflate merges the layout into parent and binds parent itself; bind can also
 * be applied to any view that already contains these children.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlevan.braviria.R;

/**
 * Holds the views of the view_check_box layout, merged into its Checkbox parent.
 */
public final class ViewCheckBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout checkbox;

  @NonNull
  public final ImageView checkboxDot;

  @NonNull
  public final TextView title;

  private ViewCheckBoxBinding(@NonNull View rootView, @NonNull RelativeLayout checkbox, @NonNull ImageView checkboxDot, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkboxDot = checkboxDot;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the single-root bindings, this inflate has no attachToParent flag: the views are always
   * added to parent.
   */
  @NonNull
  public static ViewCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the annotation alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_check_box, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      RelativeLayout checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxDot;
      ImageView checkboxDot = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is needed: rootView is stored as a plain View, so any container type is accepted.
      return new ViewCheckBoxBinding(rootView, checkbox, checkboxDot, title);
    }
    // Reached only after a break; id then holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
