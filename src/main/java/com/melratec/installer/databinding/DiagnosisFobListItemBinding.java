/*
 * Binds a fob list item layout, a RelativeLayout root with an icon image and a title text view, to
 * typed fields. inflate creates the row from the layout resource, and bind checks that both
 * children exist. If one is missing, bind throws a NullPointerException with that view's resource
 * name.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class DiagnosisFobListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView foundIcon;

  @NonNull
  public final TextView title;

  private DiagnosisFobListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView foundIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.foundIcon = foundIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisFobListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisFobListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row itself, and passing parent still gives the row
    // layout params suited to it. When attachToParent is true, that parent must be non-null.
    View root = inflater.inflate(R.layout.diagnosis_fob_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisFobListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // If you find yourself looking at this class and thinking 'What is going on here?',
    // try to ignore its contents and continue on with your life!
    int id;
    // foundIcon is looked up before title, so when both are absent only foundIcon is reported.
    missingId: {
      id = R.id.foundIcon;
      ImageView foundIcon = ViewBindings.findChildViewById(rootView, id);
      if (foundIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Succeeds only when both children are present and the root is a RelativeLayout; otherwise
      // the cast throws.
      return new DiagnosisFobListItemBinding((RelativeLayout) rootView, foundIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
