/*
 * Binds the journey_details_card_options_view_holder layout, a RelativeLayout root with one
 * ImageView and two TextViews, to final fields. inflate creates the tree and hands its root to
 * bind. bind looks up the three children in the order icon, title, value. It then either returns
 * the holder or throws, naming the first child that is absent.
 */
package com.fenlevan.braviria.databinding;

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

import com.fenlevan.braviria.R;

public final class JourneyDetailsCardOptionsViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  /**
   * Private constructor. bind is its only caller and passes views it has already null-checked.
   */
  private JourneyDetailsCardOptionsViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView value) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyDetailsCardOptionsViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, for callers that place the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyDetailsCardOptionsViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root. With true the inflater would
    // return the parent instead.
    View root = inflater.inflate(R.layout.journey_details_card_options_view_holder, parent, false);
    // A true flag needs a non-null parent, because addView is called on it before bind checks the
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyDetailsCardOptionsViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // A missing child breaks out of this block, which skips the constructor call and leaves id set
    // to that child's id. For example, if title is absent, value is never looked up.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new JourneyDetailsCardOptionsViewHolderBinding((RelativeLayout) rootView, icon, title,
          value);
    }
    // Reached only through a break, so id then holds the last id assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
