/*
 * Binds the closeButton ImageView, the contentView RelativeLayout and the okButton FleetButton of
 * the dialog layout, whose root is a RelativeLayout. inflate builds the layout and passes its root
 * to bind. bind checks the three ids in order, so it either returns a binding with all three
 * fields set or throws naming the first id it could not find.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.melratec.utils.views.FleetButton;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final FleetButton okButton;

  private DialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeButton,
      @NonNull RelativeLayout contentView, @NonNull FleetButton okButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentView = contentView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.closeButton;
      // Checked first, so a layout missing both closeButton and okButton reports closeButton.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.okButton;
      // The generic lookup is cast to FleetButton on assignment, so a view with this id but
      // another type throws ClassCastException rather than returning null.
      FleetButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root and contentView share the RelativeLayout type but are separate views found by
      // different means: the root is the passed-in view, while contentView comes from the lookup
      // above.
      return new DialogBinding((RelativeLayout) rootView, closeButton, contentView, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
