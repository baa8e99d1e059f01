/*
 * Holds typed references to the cancel and logout FleetButtons, the CardView and the title
 * TextView of the credentials_logout_view layout, whose root is a RelativeLayout. inflate builds
 * the layout and passes its root to bind. bind resolves the four ids in order and either returns a
 * complete binding or throws for the first id it cannot find.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;
import com.melratec.utils.views.FleetButton;

public final class CredentialsLogoutViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FleetButton cancel;

  @NonNull
  public final CardView card;

  @NonNull
  public final FleetButton logout;

  @NonNull
  public final TextView title;

  private CredentialsLogoutViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FleetButton cancel, @NonNull CardView card, @NonNull FleetButton logout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.card = card;
    this.logout = logout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returned as a RelativeLayout, matching the cast in bind, so callers need no cast of their
    // own.
    return rootView;
  }

  @NonNull
  public static CredentialsLogoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CredentialsLogoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater. Either way, bind
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.credentials_logout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CredentialsLogoutViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // The ids are checked in the order cancel, card, logout, title. If both card and title are
    // missing, the error names card, because the block exits at the first null.
    missingId: {
      id = R.id.cancel;
      FleetButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.logout;
      FleetButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type throws ClassCastException
      // here, even when all four children were found.
      return new CredentialsLogoutViewBinding((RelativeLayout) rootView, cancel, card, logout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
