/*
 * Wraps the account_select_timezone layout, a LinearLayout root with one SearchableListView child.
 * inflate builds the tree, and bind finds searchList by id, throwing if it is absent. The root is
 * kept twice, privately for getRoot and publicly as rootView, and both fields hold the same
 * object.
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
import com.braviria.components.views.SearchableListView;

public final class AccountSelectTimezoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchableListView searchList;

  private AccountSelectTimezoneBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView,
      @NonNull SearchableListView searchList) {
    this.root = root;
    this.rootView = rootView;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountSelectTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSelectTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; parent only supplies layout params. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.account_select_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSelectTimezoneBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a LinearLayout throws ClassCastException before the
    // searchList check. The root comes from this cast because findChildViewById does not match the
    // root itself.
    LinearLayout rootView_ = (LinearLayout) rootView;

    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.searchList;
      SearchableListView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      return new AccountSelectTimezoneBinding((LinearLayout) rootView, rootView_, searchList);
    }
    // Reached only through the break, with id still set to R.id.searchList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
