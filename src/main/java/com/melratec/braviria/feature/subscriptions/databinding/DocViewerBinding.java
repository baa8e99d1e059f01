/*
 * Connects the doc_viewer layout to typed fields. inflate creates the layout, and bind looks up
 * its PDFView and throws at once if it is absent. The root must be a LinearLayout, which is
 * exposed both through getRoot() and through the public rootView field.
 */
package com.melratec.braviria.feature.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braviria.components.views.PDFView;
import com.melratec.braviria.feature.subscriptions.R;

public final class DocViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final PDFView pdfView;

  /**
   * This holds the same LinearLayout as rootView_ and getRoot(), because bind passes the one cast
   * root for both.
   */
  @NonNull
  public final LinearLayout rootView;

  private DocViewerBinding(@NonNull LinearLayout rootView_, @NonNull PDFView pdfView,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.pdfView = pdfView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static DocViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs. Attaching is then done by addView, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.doc_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      return new DocViewerBinding((LinearLayout) rootView, pdfView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
