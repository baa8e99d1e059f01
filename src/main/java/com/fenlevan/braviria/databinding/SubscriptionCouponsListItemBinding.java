/*
 * Binds one subscription_coupons_list_item view, whose single tracked child is the title text
 * under a LinearLayout root. Because there is only one lookup, bind checks it directly and needs
 * no recorded id or labelled block.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;

/**
 * {@link ViewBinding} for {@code subscription_coupons_list_item.xml}.
 */
public final class SubscriptionCouponsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private SubscriptionCouponsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCouponsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionCouponsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching turns the root's layout attributes into parameters for
    // that parent and leaves adding to the caller. A true attachToParent adds the view at once,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.subscription_coupons_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionCouponsListItemBinding bind(@NonNull View rootView) {
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only once title is found. The cast throws ClassCastException if the root is not a
    // LinearLayout.
    return new SubscriptionCouponsListItemBinding((LinearLayout) rootView, title);
  }
}
