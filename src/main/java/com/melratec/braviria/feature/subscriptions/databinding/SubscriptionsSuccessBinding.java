/*
 * Binds the subscriptions_success layout: a RelativeLayout root with a close image and a text
 * view. inflate builds the tree and passes it to bind. bind finds close and then text by id, and
 * returns the binding only when both exist; otherwise it throws with the missing id's name.
 */
package com.melratec.braviria.feature.subscriptions.databinding;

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

import com.melratec.braviria.feature.subscriptions.R;

/**
 * Binds subscriptions_success: the disclaimer text and the close button.
 */
public final class SubscriptionsSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView text;

  /**
   * Private, so an instance exists only once bind has found both views.
   */
  private SubscriptionsSuccessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close, @NonNull TextView text) {
    this.rootView = rootView;
    this.close = close;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionsSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is attached only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.subscriptions_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionsSuccessBinding bind(@NonNull View rootView) {
    // Holds the id under test, so the error can name it after a break.
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports close.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Both views were found. The cast requires a RelativeLayout root.
      return new SubscriptionsSuccessBinding((RelativeLayout) rootView, close, text);
    }
    // Throws with the full resource name of the id that failed instead of returning a partial
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
