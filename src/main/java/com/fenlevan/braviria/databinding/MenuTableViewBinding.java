/*
 * Wraps the menu_table_view layout, exposing its drawer, navigation view, credentials view, table
 * container, version text and image as typed fields. inflate builds the tree and bind resolves
 * each of the eight children by id in a fixed order, throwing on the first absent one. The layout
 * root is kept apart from a LinearLayout child whose id is rootView. So the public rootView field
 * is not the root; getRoot returns the private root instead.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.fenlevan.braviria.R;
import com.fenlevan.braviria.ui.menu.table.credentials.CredentialsView;

public final class MenuTableViewBinding implements ViewBinding {
  /**
   * The layout's top RelativeLayout, returned by getRoot; distinct from the public rootView field.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout activityLayout;

  @NonNull
  public final CredentialsView credentialsView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ImageView poweredBy;

  /**
   * A LinearLayout child found by the id R.id.rootView, not the root of this binding.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout tableView;

  @NonNull
  public final TextView version;

  /**
   * Private, so every instance comes from bind with all nine views resolved.
   */
  private MenuTableViewBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout activityLayout, @NonNull CredentialsView credentialsView,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navigationView,
      @NonNull ImageView poweredBy, @NonNull LinearLayout rootView,
      @NonNull LinearLayout tableView, @NonNull TextView version) {
    this.root = root;
    this.activityLayout = activityLayout;
    this.credentialsView = credentialsView;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.poweredBy = poweredBy;
    this.rootView = rootView;
    this.tableView = tableView;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MenuTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; parent only shapes layout params, and a true
    // attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.menu_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTableViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below and stop at the first null, so with both drawerLayout and
    // version absent the exception names drawerLayout.
    missingId: {
      id = R.id.activity_layout;
      RelativeLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      id = R.id.credentialsView;
      CredentialsView credentialsView = ViewBindings.findChildViewById(rootView, id);
      if (credentialsView == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.poweredBy;
      ImageView poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named with a trailing underscore because the parameter rootView already holds the layout
      // root.
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.tableView;
      LinearLayout tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind receives a view that is not a
      // RelativeLayout.
      return new MenuTableViewBinding((RelativeLayout) rootView, activityLayout, credentialsView,
          drawerLayout, navigationView, poweredBy, rootView_, tableView, version);
    }
    // getResourceName turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
