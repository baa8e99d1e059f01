/*
 * Wraps the root of the form_list_item layout, which exposes no child views, so binding only
 * rejects a null view and casts the root to a RelativeLayout. Callers either inflate the layout
 * here or pass a view they already inflated to bind.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlevan.braviria.R;

public final class FormListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FormListItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only supplies layout parameters. Attaching
    // happens through addView below, and that call throws if attachToParent is true while parent
    // is null.
    View root = inflater.inflate(R.layout.form_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FormListItemBinding((RelativeLayout) rootView);
  }
}
