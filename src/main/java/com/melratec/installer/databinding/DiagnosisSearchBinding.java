/*
 * Binds the diagnosis_search layout to its root LinearLayout and nine child views, among them an
 * appcompat SearchView and a SpinKitView. Both inflate overloads build the tree from that layout
 * and pass its root to bind. bind looks up each id under the root in declaration order and stops
 * at the first that is absent, throwing a NullPointerException with that id's resource name. It
 * calls the private constructor only when all nine views are found, so every public field of an
 * instance holds a found view.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.fenlevan.recyklerview.NoSelectionGenericRecyclerView;
import com.melratec.installer.R;
import com.melratec.utils.views.FleetButton;

public final class DiagnosisSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout journeysHeader;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView notListed;

  @NonNull
  public final FleetButton openFobs;

  @NonNull
  public final SpinKitView progressBar;

  /**
   * The view with id recyclerView must be a NoSelectionGenericRecyclerView or a subclass of it;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoSelectionGenericRecyclerView recyclerView;

  /**
   * This is androidx.appcompat.widget.SearchView, not android.widget.SearchView, so the layout
   * must declare the matching class for the cast in bind to succeed.
   */
  @NonNull
  public final SearchView search;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView version;

  /**
   * subtitle, notListed and version are all TextView, so the call in bind must keep them in their
   * matching slots; a swap would compile without error.
   */
  private DiagnosisSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout journeysHeader, @NonNull ImageView logo, @NonNull TextView notListed,
      @NonNull FleetButton openFobs, @NonNull SpinKitView progressBar,
      @NonNull NoSelectionGenericRecyclerView recyclerView, @NonNull SearchView search,
      @NonNull TextView subtitle, @NonNull TextView version) {
    this.rootView = rootView;
    this.journeysHeader = journeysHeader;
    this.logo = logo;
    this.notListed = notListed;
    this.openFobs = openFobs;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.search = search;
    this.subtitle = subtitle;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML get no LayoutParams until the
    // root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true; the addView below keeps bind working on
    // the inflated root rather than on parent, which would need a non-null value there.
    View root = inflater.inflate(R.layout.diagnosis_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If logo and version were both missing, id would hold R.id.logo at the break, because logo is
    // checked second and the search stops there.
    missingId: {
      id = R.id.journeysHeader;
      RelativeLayout journeysHeader = ViewBindings.findChildViewById(rootView, id);
      if (journeysHeader == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.notListed;
      TextView notListed = ViewBindings.findChildViewById(rootView, id);
      if (notListed == null) {
        break missingId;
      }

      id = R.id.openFobs;
      FleetButton openFobs = ViewBindings.findChildViewById(rootView, id);
      if (openFobs == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SpinKitView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NoSelectionGenericRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the cast needs the layout's top element
      // to be a LinearLayout.
      return new DiagnosisSearchBinding((LinearLayout) rootView, journeysHeader, logo, notListed,
          openFobs, progressBar, recyclerView, search, subtitle, version);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message, which
    // is easier to match to the layout file than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
