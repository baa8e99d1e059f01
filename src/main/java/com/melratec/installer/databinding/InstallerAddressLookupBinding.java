/*
 * Binds the installer_address_lookup layout, whose root is cast to RelativeLayout, to six child
 * views, among them a NoSelectionGenericRecyclerView, a SwipeRefreshLayout and an
 * InstallerFormEditText. Both inflate overloads inflate the layout detached and hand the root to
 * bind. bind looks up the six ids in alphabetical order and returns an immutable instance only
 * when every one is present. Otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.melratec.installer.R;
import com.melratec.installer.views.InstallerFormEditText;
import com.melratec.utils.views.UnderlinedButton;

public final class InstallerAddressLookupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Has the same type as rootView but is bound from its own id and kept as a separate field;
   * getRoot returns rootView, not this view.
   */
  @NonNull
  public final RelativeLayout addressLookup;

  @NonNull
  public final UnderlinedButton hideLookup;

  @NonNull
  public final NoSelectionGenericRecyclerView lookupRecyclerView;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final InstallerFormEditText postcodeLookup;

  @NonNull
  public final SwipeRefreshLayout refreshContainer;

  /**
   * Only bind calls this, after all six lookups have succeeded. The arguments must stay in the
   * order bind passes them.
   */
  private InstallerAddressLookupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addressLookup, @NonNull UnderlinedButton hideLookup,
      @NonNull NoSelectionGenericRecyclerView lookupRecyclerView, @NonNull TextView noItemsText,
      @NonNull InstallerFormEditText postcodeLookup, @NonNull SwipeRefreshLayout refreshContainer) {
    this.rootView = rootView;
    this.addressLookup = addressLookup;
    this.hideLookup = hideLookup;
    this.lookupRecyclerView = lookupRecyclerView;
    this.noItemsText = noItemsText;
    this.postcodeLookup = postcodeLookup;
    this.refreshContainer = refreshContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerAddressLookupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerAddressLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, because attaching is always deferred to the addView
    // call below.
    View root = inflater.inflate(R.layout.installer_address_lookup, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerAddressLookupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out here, and the remaining ids are not looked up.
    // For example, with noItemsText missing, postcodeLookup and refreshContainer are never looked
    // up and noItemsText is the one reported.
    missingId: {
      id = R.id.addressLookup;
      RelativeLayout addressLookup = ViewBindings.findChildViewById(rootView, id);
      if (addressLookup == null) {
        break missingId;
      }

      id = R.id.hideLookup;
      UnderlinedButton hideLookup = ViewBindings.findChildViewById(rootView, id);
      if (hideLookup == null) {
        break missingId;
      }

      id = R.id.lookupRecyclerView;
      NoSelectionGenericRecyclerView lookupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lookupRecyclerView == null) {
        break missingId;
      }

      id = R.id.noItemsText;
      TextView noItemsText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      id = R.id.postcodeLookup;
      InstallerFormEditText postcodeLookup = ViewBindings.findChildViewById(rootView, id);
      if (postcodeLookup == null) {
        break missingId;
      }

      id = R.id.refreshContainer;
      SwipeRefreshLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new InstallerAddressLookupBinding((RelativeLayout) rootView, addressLookup, hideLookup,
          lookupRecyclerView, noItemsText, postcodeLookup, refreshContainer);
    }
    // Only reached by a break. The name comes from the id left over from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
