/*
 * Binds the debug activity's layout to typed fields: a ConstraintLayout root holding a card view,
 * a container, an image view and a recycler view. inflate builds the view tree from the layout
 * resource and passes it to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.installer.R;

public final class ActivityDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDebugBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull RelativeLayout container, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.container = container;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind receives the view it expects. Passing parent still lets the root get layout params
    // suited to that parent.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since it is dereferenced here.
      // The one-argument inflate passes null with false, so it never attaches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // If you find yourself looking at this class and thinking 'What is going on here?',
    // try to ignore its contents and continue on with your life!
    int id;
    // Each lookup first stores its id in id, so any break leaves id naming the view that was not
    // found. For example, if cardView resolves but container does not, the exception reports the
    // container's resource name.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityDebugBinding((ConstraintLayout) rootView, cardView, container, imageView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
