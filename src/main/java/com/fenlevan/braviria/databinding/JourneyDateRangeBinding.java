/*
 * Binds the journey date-range layout, whose only required child is the save button. Both inflate
 * overloads end in bind, which checks that one ID and either returns the holder or throws with the
 * resource name of the save view.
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
import com.melratec.utils.views.FleetButton;

public final class JourneyDateRangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FleetButton save;

  private JourneyDateRangeBinding(@NonNull RelativeLayout rootView, @NonNull FleetButton save) {
    this.rootView = rootView;
    this.save = save;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. addView attaches the view only when attachToParent is true, and
    // a null parent throws there.
    View root = inflater.inflate(R.layout.journey_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyDateRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.save;
      FleetButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout. Any other root type throws
      // ClassCastException even when save was found.
      return new JourneyDateRangeBinding((RelativeLayout) rootView, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
