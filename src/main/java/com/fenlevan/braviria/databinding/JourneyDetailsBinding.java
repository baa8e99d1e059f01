/*
 * Binds the journey_details layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up the one required child, a SelectableFloatingButton, and then either
 * wraps the views in an immutable holder or throws. The root is cast to RelativeLayout and kept
 * twice: once for getRoot and once as the public rootView field.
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

import com.fenlevan.braviria.R;
import com.fenlevan.braviria.ui.util.views.SelectableFloatingButton;

public final class JourneyDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SelectableFloatingButton showDetails;

  /**
   * Private, so instances come only from bind, which has already checked for the child.
   */
  private JourneyDetailsBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout rootView,
      @NonNull SelectableFloatingButton showDetails) {
    this.root = root;
    this.rootView = rootView;
    this.showDetails = showDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static JourneyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching here would make inflate return
    // the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.journey_details, parent, false);
    // When attachToParent is true, parent must be non-null because the view is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view error.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.showDetails;
      SelectableFloatingButton showDetails = ViewBindings.findChildViewById(rootView, id);
      if (showDetails == null) {
        break missingId;
      }

      return new JourneyDetailsBinding((RelativeLayout) rootView, rootView_, showDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
