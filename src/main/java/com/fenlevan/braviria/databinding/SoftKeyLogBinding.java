/*
 * Inflates or wraps the soft_key_log layout and exposes its root RelativeLayout, a ScrollView, a
 * TextView, a FleetButton, a FloatingActionButton and a plain View. bind looks up the five
 * required ids in order and throws a NullPointerException naming the first missing one. Otherwise
 * it builds the binding, so every field of a returned instance is set.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlevan.braviria.R;
import com.melratec.utils.views.FleetButton;

public final class SoftKeyLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FleetButton goDown;

  /**
   * Typed as plain View, so bind accepts any kind of view carrying the scrollBottom id; it only
   * has to exist below the root.
   */
  @NonNull
  public final View scrollBottom;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FloatingActionButton share;

  @NonNull
  public final TextView textView;

  private SoftKeyLogBinding(@NonNull RelativeLayout rootView, @NonNull FleetButton goDown,
      @NonNull View scrollBottom, @NonNull ScrollView scrollView,
      @NonNull FloatingActionButton share, @NonNull TextView textView) {
    this.rootView = rootView;
    this.goDown = goDown;
    this.scrollBottom = scrollBottom;
    this.scrollView = scrollView;
    this.share = share;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoftKeyLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoftKeyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attach false so bind receives the layout root; attaching happens afterwards
    // via parent.addView, which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.soft_key_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoftKeyLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so the catch-all error after the labeled block can name the
      // exact view that failed; lookups stop at the first null.
      id = R.id.goDown;
      FleetButton goDown = ViewBindings.findChildViewById(rootView, id);
      if (goDown == null) {
        break missingId;
      }

      id = R.id.scrollBottom;
      View scrollBottom = ViewBindings.findChildViewById(rootView, id);
      if (scrollBottom == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share;
      FloatingActionButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the given root is a RelativeLayout.
      return new SoftKeyLogBinding((RelativeLayout) rootView, goDown, scrollBottom, scrollView,
          share, textView);
    }
    // Example message: "Missing required view with ID: com.fenlevan.braviria:id/share".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
