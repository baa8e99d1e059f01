/*
 * Binds the addAccount and container LinearLayouts of the credentials_view layout, whose root is
 * also a LinearLayout. inflate builds the layout and passes its root to bind, which finds both ids
 * or throws naming the first one missing.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;

public final class CredentialsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addAccount;

  @NonNull
  public final LinearLayout container;

  private CredentialsViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addAccount,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.addAccount = addAccount;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CredentialsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CredentialsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root comes back detached. The caller then owns adding it, for
    // example with getRoot.
    View root = inflater.inflate(R.layout.credentials_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CredentialsViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.addAccount;
      // The root and both child fields are all LinearLayouts, so the id rather than the type tells
      // them apart.
      LinearLayout addAccount = ViewBindings.findChildViewById(rootView, id);
      if (addAccount == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null. A root that is not a LinearLayout fails
      // this cast.
      return new CredentialsViewBinding((LinearLayout) rootView, addAccount, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
