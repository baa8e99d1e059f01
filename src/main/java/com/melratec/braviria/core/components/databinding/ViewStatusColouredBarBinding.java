/*
 * Inflates or wraps the status coloured bar layout and exposes its status text view. inflate
 * creates the view and hands it to bind. bind needs a statusText child under the root and a
 * RelativeLayout root; without the child, it throws a NullPointerException naming the id.
 */
package com.melratec.braviria.core.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.braviria.core.components.R;

/**
 * Holds the text of the status coloured bar; the root is a RelativeLayout.
 */
public final class ViewStatusColouredBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView statusText;

  private ViewStatusColouredBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusColouredBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusColouredBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; addView below attaches the
    // bar if attachToParent is set.
    View root = inflater.inflate(R.layout.view_status_coloured_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusColouredBarBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the error code, with id still
    // holding the missing id.
    missingId: {
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ViewStatusColouredBarBinding((RelativeLayout) rootView, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
