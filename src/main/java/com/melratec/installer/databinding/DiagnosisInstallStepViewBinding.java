/*
 * Binds the layout for one diagnosis install step, a RelativeLayout root with a check image and a
 * title text, to typed fields. inflate creates it from the layout resource, optionally attaches it
 * to a parent, and passes it to bind. bind resolves the two children and fails fast with a
 * NullPointerException naming any absent one.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class DiagnosisInstallStepViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView title;

  private DiagnosisInstallStepViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView check, @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisInstallStepViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisInstallStepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method keeps a handle on the step view itself, rather than on
    // the parent that LayoutInflater would otherwise return.
    View root = inflater.inflate(R.layout.diagnosis_install_step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisInstallStepViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // If you find yourself looking at this class and thinking 'What is going on here?',
    // try to ignore its contents and continue on with your life!
    int id;
    // id tracks the lookup in progress. A break from the labeled block skips the constructor and
    // falls through to the error path with that id.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DiagnosisInstallStepViewBinding((RelativeLayout) rootView, check, title);
    }
    // getResourceName throws Resources.NotFoundException for an id that the resources do not
    // contain. Otherwise it yields the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
