/*
 * Binds the layout for one debug list row, a RelativeLayout holding three text views, to typed
 * fields. inflate builds the view from the layout resource and hands it to bind. bind resolves
 * each text view by id in a fixed order and throws a NullPointerException naming the first absent
 * one.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class DebugViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView mac;

  @NonNull
  public final TextView received;

  private DebugViewHolderBinding(@NonNull RelativeLayout rootView, @NonNull TextView data,
      @NonNull TextView mac, @NonNull TextView received) {
    this.rootView = rootView;
    this.data = data;
    this.mac = mac;
    this.received = received;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the row's own root. Attaching,
    // when requested, is done separately below.
    View root = inflater.inflate(R.layout.debug_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // If you find yourself looking at this class and thinking 'What is going on here?',
    // try to ignore its contents and continue on with your life!
    int id;
    // Lookups run data, then mac, then received, and only the first missing id is reported. A row
    // lacking both mac and received therefore fails naming mac.
    missingId: {
      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.mac;
      TextView mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.received;
      TextView received = ViewBindings.findChildViewById(rootView, id);
      if (received == null) {
        break missingId;
      }

      // Reaching this point means all three views were found. The root must also be a
      // RelativeLayout for the cast to succeed.
      return new DebugViewHolderBinding((RelativeLayout) rootView, data, mac, received);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
