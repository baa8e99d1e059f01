/*
 * Binds the installer_select_product layout, a RelativeLayout root, to seven typed fields: a
 * search box, a swipe-to-refresh container, a multiple-selection list, a text view, a vehicle
 * selector and two buttons. Both inflate overloads pass the inflated root to bind. bind finds each
 * child by id in a fixed order and throws at the first one missing. Only after all seven are found
 * does the private constructor fill the fields, so callers can use every field without null
 * checks.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.recyklerview.MultipleSelectionGenericRecyclerView;
import com.melratec.installer.R;
import com.melratec.installer.views.InstallerFormSelector;
import com.melratec.utils.views.FleetButton;
import com.melratec.utils.views.UnderlinedButton;

public final class InstallerSelectProductBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UnderlinedButton createVehicle;

  @NonNull
  public final FleetButton done;

  @NonNull
  public final TextView itemsText;

  @NonNull
  public final MultipleSelectionGenericRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  @NonNull
  public final SearchView search;

  @NonNull
  public final InstallerFormSelector selectVehicle;

  /**
   * Private so instances come only from bind, after all seven views have been found.
   */
  private InstallerSelectProductBinding(@NonNull RelativeLayout rootView,
      @NonNull UnderlinedButton createVehicle, @NonNull FleetButton done,
      @NonNull TextView itemsText,
      @NonNull MultipleSelectionGenericRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshContainer, @NonNull SearchView search,
      @NonNull InstallerFormSelector selectVehicle) {
    this.rootView = rootView;
    this.createVehicle = createVehicle;
    this.done = done;
    this.itemsText = itemsText;
    this.recyclerView = recyclerView;
    this.refreshContainer = refreshContainer;
    this.search = search;
    this.selectVehicle = selectVehicle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes have no parent to build layout params from,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; attaching
    // is done by addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.installer_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerSelectProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from createVehicle to selectVehicle, and each stores its id before searching, so
    // a break leaves id on the first view not found. If both recyclerView and search are missing,
    // the message names recyclerView.
    missingId: {
      id = R.id.createVehicle;
      UnderlinedButton createVehicle = ViewBindings.findChildViewById(rootView, id);
      if (createVehicle == null) {
        break missingId;
      }

      id = R.id.done;
      FleetButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.itemsText;
      TextView itemsText = ViewBindings.findChildViewById(rootView, id);
      if (itemsText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      MultipleSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshContainer;
      SwipeRefreshLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.selectVehicle;
      InstallerFormSelector selectVehicle = ViewBindings.findChildViewById(rootView, id);
      if (selectVehicle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // view given to bind is not a RelativeLayout.
      return new InstallerSelectProductBinding((RelativeLayout) rootView, createVehicle, done,
          itemsText, recyclerView, refreshContainer, search, selectVehicle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
