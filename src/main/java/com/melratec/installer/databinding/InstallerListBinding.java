/*
 * Binds the installer_list layout: a RelativeLayout root with a done button, a SearchView, a
 * subtitle, a no-items area with its own TextView, and a NoSelectionGenericRecyclerView inside a
 * SwipeRefreshLayout. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the seven children in declaration order and returns a binding only when every one is
 * found; the first gap throws with that id's resource name.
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

import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.melratec.installer.R;
import com.melratec.utils.views.FleetButton;

public final class InstallerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FleetButton done;

  /**
   * Typed as RelativeLayout, so the view with this id must be a RelativeLayout, while its text
   * goes through noItemsTextView.
   */
  @NonNull
  public final RelativeLayout noItemsText;

  @NonNull
  public final TextView noItemsTextView;

  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  /**
   * Uses the AppCompat SearchView class, so the layout must declare that class for this view.
   */
  @NonNull
  public final SearchView search;

  @NonNull
  public final TextView subtitle;

  private InstallerListBinding(@NonNull RelativeLayout rootView, @NonNull FleetButton done,
      @NonNull RelativeLayout noItemsText, @NonNull TextView noItemsTextView,
      @NonNull NoSelectionGenericRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshContainer, @NonNull SearchView search,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.done = done;
    this.noItemsText = noItemsText;
    this.noItemsTextView = noItemsTextView;
    this.recyclerView = recyclerView;
    this.refreshContainer = refreshContainer;
    this.search = search;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and its layout attributes get no container to
    // produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by the explicit addView below, so
    // the view is never added twice.
    View root = inflater.inflate(R.layout.installer_list, parent, false);
    // addView is called straight on parent, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerListBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being searched for, which is how the code after the block knows what
    // to report.
    missingId: {
      id = R.id.done;
      FleetButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.noItemsText;
      RelativeLayout noItemsText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      id = R.id.noItemsTextView;
      TextView noItemsTextView = ViewBindings.findChildViewById(rootView, id);
      if (noItemsTextView == null) {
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
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Checked last, so a missing subtitle is reported only when the six views before it were all
      // found.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws ClassCastException instead
      // of the missing-view exception.
      return new InstallerListBinding((RelativeLayout) rootView, done, noItemsText, noItemsTextView,
          recyclerView, refreshContainer, search, subtitle);
    }
    // Example: if the noItemsTextView lookup fails, id equals R.id.noItemsTextView, and the
    // message reads "Missing required view with ID: " followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
