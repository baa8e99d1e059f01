/*
 * Binds the installer_diagnosis_doc_viewer layout, a LinearLayout containing a PDFView. bind
 * resolves the PDFView by id and passes the same root object for two fields: a private one
 * returned by getRoot and a public one named rootView. A missing PDFView makes bind throw with
 * that view's resource name.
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

public final class InstallerDiagnosisDocViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final PDFView pdfView;

  /**
   * Public alias of the root, so callers can use the root either through this field or through
   * getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  private InstallerDiagnosisDocViewerBinding(@NonNull LinearLayout rootView_,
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
  public static InstallerDiagnosisDocViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallerDiagnosisDocViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.installer_diagnosis_doc_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallerDiagnosisDocViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other type throws ClassCastException
      // before the binding is built.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // The same cast root is passed twice, so getRoot() and the public rootView field always
      // refer to one view.
      return new InstallerDiagnosisDocViewerBinding(rootView_, pdfView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
