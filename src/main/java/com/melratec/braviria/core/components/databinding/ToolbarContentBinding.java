/*
 * Inflates or wraps the toolbar content layout and exposes its header, the button and container on
 * each side, and the title. Both inflate overloads pass the root to bind. bind checks six child
 * ids under the root in a fixed order, throws a NullPointerException naming the first one absent,
 * and casts the root to RelativeLayout.
 */
package com.melratec.braviria.core.components.databinding;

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

import com.melratec.braviria.core.components.R;

/**
 * Holds the header of the custom toolbar with its left and right button containers and the title;
 * the root is a RelativeLayout.
 */
public final class ToolbarContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final RelativeLayout rightContainer;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so callers get instances only through inflate or bind, with every
   * view already known to be non-null.
   */
  private ToolbarContentBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout header, @NonNull ImageView leftButton, @NonNull RelativeLayout leftContainer, @NonNull ImageView rightButton, @NonNull RelativeLayout rightContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.leftButton = leftButton;
    this.leftContainer = leftContainer;
    this.rightButton = rightButton;
    this.rightContainer = rightContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given for layout params only; the explicit addView below leaves attaching to
    // the attachToParent flag.
    View root = inflater.inflate(R.layout.toolbar_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss: if rightButton is absent, the message names
    // R.id.rightButton, and rightContainer and title are never looked up.
    missingId: {
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      RelativeLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      RelativeLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed; a root of another type throws
      // ClassCastException instead of the NullPointerException below.
      return new ToolbarContentBinding((RelativeLayout) rootView, header, leftButton, leftContainer, rightButton, rightContainer, title);
    }
    // This point is reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
