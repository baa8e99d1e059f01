/*
 * Binds the installer_form_edit_text layout: a LinearLayout root holding a title, a subtitle, and
 * a RelativeLayout container with an EditText and a SpinKitView loading indicator. The inflate
 * overloads inflate that layout and hand the root to bind. bind resolves field, fieldContainer,
 * loading, subtitle and title in that order and throws on the first id it cannot find.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.melratec.installer.R;
import com.melratec.installer.views.InstallerFormTitleTextView;

public final class InstallerFormEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText field;

  /**
   * Looked up as a separate child, so callers can reach the container and the field inside it
   * independently.
   */
  @NonNull
  public final RelativeLayout fieldContainer;

  /**
   * Required like the other children; a layout without this id makes bind throw even though it
   * only shows progress.
   */
  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final InstallerFormTitleTextView title;

  private InstallerFormEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText field,
      @NonNull RelativeLayout fieldContainer, @NonNull SpinKitView loading,
      @NonNull TextView subtitle, @NonNull InstallerFormTitleTextView title) {
    this.rootView = rootView;
    this.field = field;
    this.fieldContainer = fieldContainer;
    this.loading = loading;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerFormEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout attributes get no container
    // to produce layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerFormEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gets layout params from it without adding the
    // view; adding happens below, at most once.
    View root = inflater.inflate(R.layout.installer_form_edit_text, parent, false);
    // parent is used directly by addView, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerFormEditTextBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fixes which id is reported: with both loading and title absent, the message
    // names loading, since the block exits at the first gap.
    missingId: {
      id = R.id.field;
      EditText field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }

      id = R.id.fieldContainer;
      RelativeLayout fieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      InstallerFormTitleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five children were found; the root must still be a LinearLayout, or this cast throws
      // ClassCastException.
      return new InstallerFormEditTextBinding((LinearLayout) rootView, field, fieldContainer,
          loading, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
