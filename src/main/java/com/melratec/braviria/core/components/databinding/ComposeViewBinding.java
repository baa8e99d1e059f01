/*
 * Inflates or wraps the single-ComposeView layout so that view code can reach the ComposeView and
 * set Compose content on it. The inflate overloads inflate the layout and call bind. bind requires
 * a child with the composeView id and a RelativeLayout root; a missing child gives a
 * NullPointerException naming the id.
 */
package com.melratec.braviria.core.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.braviria.core.components.R;

/**
 * Holds the ComposeView that hosts Compose content inside a view layout; the root is a RelativeLayout.
 */
public final class ComposeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private ComposeViewBinding(@NonNull RelativeLayout rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching gives the new root layout params from the parent, while
    // attachToParent alone decides whether it is attached.
    View root = inflater.inflate(R.layout.compose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new ComposeViewBinding((RelativeLayout) rootView, composeView);
    }
    // This point is reached only by breaking out of the labelled block, so id still holds the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
