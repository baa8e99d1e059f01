/*
 * Binds the installer_select_product_list_item layout, a RelativeLayout root holding a card and an
 * icon, to typed fields. Both inflate overloads end in bind, which looks up cardView and then
 * icon. It throws with the first missing id's resource name, so a binding exists only when both
 * views are present.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melratec.installer.R;

public final class InstallerSelectProductListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView icon;

  /**
   * Private so bind is the only path to an instance, and it calls this only after both views are
   * found.
   */
  private InstallerSelectProductListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerSelectProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to build layout params from, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerSelectProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it build layout params without attaching;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.installer_select_product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerSelectProductListItemBinding bind(@NonNull View rootView) {
    int id;
    // cardView is checked before icon, so when both are missing the exception names cardView.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a RelativeLayout.
      return new InstallerSelectProductListItemBinding((RelativeLayout) rootView, cardView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
