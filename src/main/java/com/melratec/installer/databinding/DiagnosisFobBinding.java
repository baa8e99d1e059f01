/*
 * Binds the fob diagnosis layout to typed fields: a FrameLayout root holding two recycler views, a
 * SpinKitView progress indicator, an RSSI label, an RSSI threshold seek bar and a title. inflate
 * builds the tree from the layout resource, optionally adds it to a parent, then passes it to
 * bind. bind resolves all six children by id. Any child that cannot be found aborts binding with a
 * NullPointerException naming its resource, so a binding is either complete or not created at all.
 */
package com.melratec.installer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.melratec.installer.R;

public final class DiagnosisFobBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fobsrecyclerView;

  @NonNull
  public final SpinKitView progressBar;

  @NonNull
  public final TextView rssiTextView;

  @NonNull
  public final SeekBar rssiThreshold;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView vtsRecyclerView;

  private DiagnosisFobBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fobsrecyclerView, @NonNull SpinKitView progressBar,
      @NonNull TextView rssiTextView, @NonNull SeekBar rssiThreshold, @NonNull TextView title,
      @NonNull RecyclerView vtsRecyclerView) {
    this.rootView = rootView;
    this.fobsrecyclerView = fobsrecyclerView;
    this.progressBar = progressBar;
    this.rssiTextView = rssiTextView;
    this.rssiThreshold = rssiThreshold;
    this.title = title;
    this.vtsRecyclerView = vtsRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisFobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisFobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own FrameLayout root. It is attached by hand only
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.diagnosis_fob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisFobBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // If you find yourself looking at this class and thinking 'What is going on here?',
    // try to ignore its contents and continue on with your life!
    int id;
    // The six lookups run in declaration order, and id is overwritten before each one, so the id
    // left after a break is exactly the one that failed. For instance, with progressBar missing,
    // fobsrecyclerView has already been found and the message names progressBar.
    missingId: {
      id = R.id.fobsrecyclerView;
      RecyclerView fobsrecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fobsrecyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SpinKitView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rssiTextView;
      TextView rssiTextView = ViewBindings.findChildViewById(rootView, id);
      if (rssiTextView == null) {
        break missingId;
      }

      id = R.id.rssiThreshold;
      SeekBar rssiThreshold = ViewBindings.findChildViewById(rootView, id);
      if (rssiThreshold == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vtsRecyclerView;
      RecyclerView vtsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vtsRecyclerView == null) {
        break missingId;
      }

      return new DiagnosisFobBinding((FrameLayout) rootView, fobsrecyclerView, progressBar,
          rssiTextView, rssiThreshold, title, vtsRecyclerView);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry)
    // for the message. It throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
