/*
 * Inflates or wraps the date-selector row and exposes its start and end labels. Both inflate
 * overloads end in bind, which looks for start first and end second under the root. bind casts the
 * root to LinearLayout and throws a NullPointerException naming whichever id it failed to find
 * first.
 */
package com.melratec.braviria.core.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.braviria.core.components.R;

/**
 * Holds the start and end date labels shown under a date switch row; the root is a LinearLayout.
 */
public final class SettingsDateSelectorRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView end;

  private SettingsDateSelectorRowBinding(@NonNull LinearLayout rootView, @NonNull TextView start, @NonNull TextView end) {
    this.rootView = rootView;
    this.start = start;
    this.end = end;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsDateSelectorRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsDateSelectorRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here; addView attaches the view afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.settings_date_selector_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsDateSelectorRowBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout with end but no start breaks out after the first lookup, so the message
    // names R.id.start and end is never searched.
    missingId: {
      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      return new SettingsDateSelectorRowBinding((LinearLayout) rootView, start, end);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
