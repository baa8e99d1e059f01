/*
 * Gives typed access to the alert_users_list_item layout: a RelativeLayout root with two
 * ImageViews (arrow, checkMark), two TextViews (email, name) and a LinearLayout called
 * leftContainer. inflate produces the tree from R.layout.alert_users_list_item and hands it to
 * bind, which looks up all five children by ID and throws for the first one missing. Since the
 * constructor is private and called only after every lookup succeeds, each field of an instance is
 * non-null.
 */
package com.fenlevan.braviria.databinding;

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

import com.fenlevan.braviria.R;

public final class AlertUsersListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView email;

  /**
   * A LinearLayout child of its own. findChildViewById searches all descendants of the root, so
   * lookups of other IDs succeed whether or not those views sit inside this container.
   */
  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView name;

  /**
   * arrow and checkMark share ImageView, and email and name share TextView, so swapping either
   * pair in the call from bind compiles but crosses the fields.
   */
  private AlertUsersListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView checkMark, @NonNull TextView email,
      @NonNull LinearLayout leftContainer, @NonNull TextView name) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.checkMark = checkMark;
    this.email = email;
    this.leftContainer = leftContainer;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertUsersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertUsersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the item's own root. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.alert_users_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertUsersListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // Checked in alphabetical order: arrow, checkMark, email, leftContainer, name. If checkMark
    // and name are both missing, id is R.id.checkMark at the break, so only that ID is reported.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.checkMark;
      ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      // Throws ClassCastException if the view under R.id.leftContainer is not a LinearLayout.
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new AlertUsersListItemBinding((RelativeLayout) rootView, arrow, checkMark, email,
          leftContainer, name);
    }
    // Converts the missing int ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
