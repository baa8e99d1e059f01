/*
 * Inflates or wraps the installer_aux_view_controller layout and exposes its seven required child
 * widgets as typed final fields. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order and either builds the binding or throws on the first id it cannot find. The
 * fields are final, so callers can keep the binding and read them without further lookups.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;
import com.melratec.installer.views.InstallerFormEditText;
import com.melratec.installer.views.InstallerFormSelector;

public final class InstallerAuxViewControllerBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind casts the given view to RelativeLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InstallerFormSelector config1;

  @NonNull
  public final InstallerFormSelector config2;

  @NonNull
  public final InstallerFormEditText name;

  @NonNull
  public final InstallerFormSelector portData;

  @NonNull
  public final InstallerFormEditText statusTextH;

  @NonNull
  public final InstallerFormEditText statusTextL;

  @NonNull
  public final InstallerFormSelector typeSelector;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private InstallerAuxViewControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull InstallerFormSelector config1, @NonNull InstallerFormSelector config2,
      @NonNull InstallerFormEditText name, @NonNull InstallerFormSelector portData,
      @NonNull InstallerFormEditText statusTextH, @NonNull InstallerFormEditText statusTextL,
      @NonNull InstallerFormSelector typeSelector) {
    this.rootView = rootView;
    this.config1 = config1;
    this.config2 = config2;
    this.name = name;
    this.portData = portData;
    this.statusTextH = statusTextH;
    this.statusTextL = statusTextL;
    this.typeSelector = typeSelector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallerAuxViewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no container to produce layout params,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerAuxViewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can become layout params;
    // attaching stays false here and is done by hand below, so the view is added at most once.
    View root = inflater.inflate(R.layout.installer_aux_view_controller, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerAuxViewControllerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out leaves id naming the first missing
    // view in this order, and later views are not checked.
    missingId: {
      id = R.id.config1;
      InstallerFormSelector config1 = ViewBindings.findChildViewById(rootView, id);
      if (config1 == null) {
        break missingId;
      }

      id = R.id.config2;
      InstallerFormSelector config2 = ViewBindings.findChildViewById(rootView, id);
      if (config2 == null) {
        break missingId;
      }

      id = R.id.name;
      InstallerFormEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.portData;
      InstallerFormSelector portData = ViewBindings.findChildViewById(rootView, id);
      if (portData == null) {
        break missingId;
      }

      id = R.id.statusTextH;
      InstallerFormEditText statusTextH = ViewBindings.findChildViewById(rootView, id);
      if (statusTextH == null) {
        break missingId;
      }

      id = R.id.statusTextL;
      InstallerFormEditText statusTextL = ViewBindings.findChildViewById(rootView, id);
      if (statusTextL == null) {
        break missingId;
      }

      id = R.id.typeSelector;
      InstallerFormSelector typeSelector = ViewBindings.findChildViewById(rootView, id);
      if (typeSelector == null) {
        break missingId;
      }

      return new InstallerAuxViewControllerBinding((RelativeLayout) rootView, config1, config2,
          name, portData, statusTextH, statusTextL, typeSelector);
    }
    // Example: if config1 and config2 are found but name is absent, id still holds R.id.name, and
    // the message ends with that full resource name, in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
