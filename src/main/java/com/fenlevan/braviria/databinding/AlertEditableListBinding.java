/*
 * Gives typed access to the alert_editable_list layout: a LinearLayout root holding a floating add
 * button, a searchable list, two text views (noItemsText and subtitle), an underlined option
 * button and a save button. The inflate overloads produce the view tree and pass it to bind, which
 * looks up the six children in alphabetical ID order and throws for the first missing one. Only a
 * fully resolved tree reaches the private constructor, so each field of an instance is non-null.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenlevan.braviria.R;
import com.braviria.components.views.SearchableListView;
import com.melratec.utils.views.FleetButton;
import com.melratec.utils.views.UnderlinedButton;

public final class AlertEditableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final SearchableListView listView;

  @NonNull
  public final TextView noItemsText;

  @NonNull
  public final UnderlinedButton optionButton;

  @NonNull
  public final FleetButton save;

  @NonNull
  public final TextView subtitle;

  /**
   * noItemsText and subtitle are both TextView, so swapping them in the call from bind compiles
   * but crosses the two fields.
   */
  private AlertEditableListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull SearchableListView listView,
      @NonNull TextView noItemsText, @NonNull UnderlinedButton optionButton,
      @NonNull FleetButton save, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.listView = listView;
    this.noItemsText = noItemsText;
    this.optionButton = optionButton;
    this.save = save;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertEditableListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params from a container apply, and addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertEditableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root, not the parent. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.alert_editable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertEditableListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // Checked in order addButton, listView, noItemsText, optionButton, save, subtitle. If
    // optionButton and save are both absent, id is R.id.optionButton at the break and save is
    // never searched.
    missingId: {
      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.listView;
      // Throws ClassCastException if the view under R.id.listView is not a SearchableListView.
      SearchableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noItemsText;
      TextView noItemsText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsText == null) {
        break missingId;
      }

      id = R.id.optionButton;
      UnderlinedButton optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      id = R.id.save;
      FleetButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root class throws ClassCastException here.
      return new AlertEditableListBinding((LinearLayout) rootView, addButton, listView, noItemsText,
          optionButton, save, subtitle);
    }
    // The resource name gives the missing view's entry name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
