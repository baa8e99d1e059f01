/*
 * Binds the diagnosis layout, a LinearLayout root with one RelativeLayout child, to a typed field;
 * inflate creates the view tree and bind checks that the child exists.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class DiagnosisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  private DiagnosisBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisBinding bind(@NonNull View rootView) {
    // With only one required view, the check is done inline. A missing container throws a
    // NullPointerException carrying its resource name, instead of returning a binding with a null
    // field.
    int id = R.id.container;
    RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
    // with ClassCastException.
    return new DiagnosisBinding((LinearLayout) rootView, container);
  }
}
