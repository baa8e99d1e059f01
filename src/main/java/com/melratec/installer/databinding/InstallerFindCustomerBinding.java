/*
 * Binds the installer_find_customer layout: a create button, a search field, and a
 * NoSelectionGenericRecyclerView inside a SwipeRefreshLayout, all under a RelativeLayout root. The
 * inflate overloads inflate that layout and pass the root to bind. bind resolves create,
 * recyclerView, refreshContainer and search in that order, and throws on the first one missing.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.melratec.installer.R;
import com.melratec.utils.views.FleetButton;

public final class InstallerFindCustomerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FleetButton create;

  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  /**
   * A plain EditText, not one of the installer form views, so callers reach its text and listeners
   * through the standard widget methods.
   */
  @NonNull
  public final EditText search;

  private InstallerFindCustomerBinding(@NonNull RelativeLayout rootView, @NonNull FleetButton create,
      @NonNull NoSelectionGenericRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshContainer, @NonNull EditText search) {
    this.rootView = rootView;
    this.create = create;
    this.recyclerView = recyclerView;
    this.refreshContainer = refreshContainer;
    this.search = search;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerFindCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes get no container to produce
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerFindCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToParent false lets the inflater build layout params
    // without adding the view; the add happens below, once at most.
    View root = inflater.inflate(R.layout.installer_find_customer, parent, false);
    // Calls addView on parent directly, so a null parent with attachToParent true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerFindCustomerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; if both recyclerView and search were missing, only
    // recyclerView would be reported, because the block exits at the first gap.
    missingId: {
      id = R.id.create;
      FleetButton create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NoSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshContainer;
      SwipeRefreshLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Built only after all four lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new InstallerFindCustomerBinding((RelativeLayout) rootView, create, recyclerView,
          refreshContainer, search);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
