/*
 * Ties the views of the login layout to typed fields. inflate inflates the layout and passes its
 * root to bind. bind looks up each required child by id in a fixed order and builds the binding
 * only when every lookup succeeds. The first id that is not found stops the lookups and is named
 * in a NullPointerException. getRoot returns the layout's root, which bind casts to
 * RelativeLayout.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braviria.components.views.ValidatedEditText;
import com.melratec.utils.ExpandableLinearLayout;
import com.melratec.utils.views.FleetButton;
import com.melratec.utils.views.UnderlinedButton;
import com.fenlevan.braviria.R;

/**
 * Every field is set once in the constructor and is never null, because bind constructs the
 * binding only after all lookups succeed.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ValidatedEditText email;

  @NonNull
  public final UnderlinedButton forgotPassword;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FleetButton login;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ValidatedEditText password;

  @NonNull
  public final ExpandableLinearLayout passwordContainer;

  @NonNull
  public final ImageView showPassword;

  @NonNull
  public final UnderlinedButton signUp;

  @NonNull
  public final TextView version;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private LoginBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backgroundImage, @NonNull ValidatedEditText email, @NonNull UnderlinedButton forgotPassword, @NonNull ProgressBar loading, @NonNull FleetButton login, @NonNull ImageView logo, @NonNull ValidatedEditText password, @NonNull ExpandableLinearLayout passwordContainer, @NonNull ImageView showPassword, @NonNull UnderlinedButton signUp, @NonNull TextView version) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.email = email;
    this.forgotPassword = forgotPassword;
    this.loading = loading;
    this.login = login;
    this.logo = logo;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.showPassword = showPassword;
    this.signUp = signUp;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the view that was missing.
    int id;
    // Any break leaves this block and skips construction, falling through to the error below.
    missingId: {
      id = R.id.backgroundImage;
      // The lookup order decides only which missing id is reported first when several are absent.
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.email;
      ValidatedEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      UnderlinedButton forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.login;
      FleetButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password;
      ValidatedEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      ExpandableLinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.showPassword;
      ImageView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.signUp;
      UnderlinedButton signUp = ViewBindings.findChildViewById(rootView, id);
      if (signUp == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new LoginBinding((RelativeLayout) rootView, backgroundImage, email, forgotPassword, loading, login, logo, password, passwordContainer, showPassword, signUp, version);
    }
    // Gives the full resource name of the missing id, such as "com.fenlevan.braviria:id/email",
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
