/*
 * Inflates or wraps the settings row layout and exposes seven of its views as typed fields. Both
 * inflate overloads end in bind, which looks up the seven children beneath the root in a fixed
 * order. The first missing id stops the lookups and throws a NullPointerException naming it. The
 * root has to be a RelativeLayout, or the final cast fails.
 */
package com.melratec.braviria.core.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.braviria.core.components.R;

/**
 * Holds the parts of a settings row: background, title and subtitle column, content area, arrow and
 * the container below; the root is a RelativeLayout.
 */
public final class SettingsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout backgroundView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final RelativeLayout subContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * field for null.
   */
  private SettingsRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow, @NonNull RelativeLayout backgroundView, @NonNull RelativeLayout contentView, @NonNull RelativeLayout subContainer, @NonNull TextView subtitle, @NonNull TextView title, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.backgroundView = backgroundView;
    this.contentView = contentView;
    this.subContainer = subContainer;
    this.subtitle = subtitle;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false gives the row layout params for that
    // parent; it is attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.settings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the break reports the failed one. For example, a
    // layout missing subContainer reports R.id.subContainer after arrow, backgroundView and
    // contentView were found, and subtitle and the views after it are never searched.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      RelativeLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.subContainer;
      RelativeLayout subContainer = ViewBindings.findChildViewById(rootView, id);
      if (subContainer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another type throws ClassCastException only
      // once every child has been found.
      return new SettingsRowBinding((RelativeLayout) rootView, arrow, backgroundView, contentView, subContainer, subtitle, title, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
