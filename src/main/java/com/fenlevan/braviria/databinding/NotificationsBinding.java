/*
 * Wraps the notifications layout, whose RelativeLayout root holds a RelativeLayout named
 * noAlertsText and a NoSelectionGenericRecyclerView. inflate builds the tree and bind looks up the
 * two children by id, throwing on the first one missing. The root itself is exposed twice, through
 * getRoot and as notificationsMainView.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.fenlevan.braviria.R;

public final class NotificationsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout noAlertsText;

  /**
   * Same object as the private rootView; it is the layout root, not a separate child.
   */
  @NonNull
  public final RelativeLayout notificationsMainView;

  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  private NotificationsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout noAlertsText, @NonNull RelativeLayout notificationsMainView,
      @NonNull NoSelectionGenericRecyclerView recyclerView) {
    this.rootView = rootView;
    this.noAlertsText = noAlertsText;
    this.notificationsMainView = notificationsMainView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so parent only supplies layout params here and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.noAlertsText;
      RelativeLayout noAlertsText = ViewBindings.findChildViewById(rootView, id);
      if (noAlertsText == null) {
        break missingId;
      }

      // The root is reused through a cast rather than looked up, so id keeps the previous lookup's
      // value and this step can fail only with a ClassCastException.
      RelativeLayout notificationsMainView = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      NoSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new NotificationsBinding((RelativeLayout) rootView, noAlertsText, notificationsMainView,
          recyclerView);
    }
    // Reached only after a break; id then holds R.id.noAlertsText or R.id.recyclerView, whichever
    // lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
