/*
 * Wraps the inflated installer_series_x_doc_viewer layout so callers can reach its PDFView without
 * repeated lookups. Either inflate overload inflates the layout and passes the root to bind. bind
 * checks that the PDFView is present and casts the root to LinearLayout. bind can also be called
 * directly on a view that was already inflated.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braviria.components.views.PDFView;
import com.melratec.installer.R;

public final class InstallerSeriesXDocViewerBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is the same object as the public rootView field, because bind
   * passes the one root view for both.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final LinearLayout rootView;

  private InstallerSeriesXDocViewerBinding(@NonNull LinearLayout rootView_,
      @NonNull PDFView pdfView, @NonNull LinearLayout rootView) {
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
  public static InstallerSeriesXDocViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerSeriesXDocViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params and any attaching is
    // done by addView below. parent must be non-null when attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.installer_series_x_doc_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerSeriesXDocViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      LinearLayout rootView_ = (LinearLayout) rootView;

      return new InstallerSeriesXDocViewerBinding((LinearLayout) rootView, pdfView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
