/*
 * Binds the journey_details_position_card layout, a FrameLayout root with sixteen TextViews, each
 * exposed as a public final field. inflate builds the tree and passes the root to bind. bind
 * resolves the children one by one in the listed order and stops at the first absent id, which it
 * reports by resource name in a NullPointerException. When every lookup succeeds it casts the root
 * and builds the holder, which only stores references and does nothing beyond getRoot.
 */
package com.fenlevan.braviria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlevan.braviria.R;

public final class JourneyDetailsPositionCardBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is not looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView aux;

  @NonNull
  public final TextView auxTitle;

  @NonNull
  public final TextView bearing;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView engine;

  @NonNull
  public final TextView fullDate;

  @NonNull
  public final TextView ignition;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView registration;

  @NonNull
  public final TextView sats;

  @NonNull
  public final TextView speed;

  @NonNull
  public final TextView speedUnit;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final TextView weekDay;

  /**
   * Private, so a holder exists only after bind has found all sixteen children. The argument order
   * must match the call in bind. All parameters but the root share the type TextView, so swapping
   * two of them would still compile.
   */
  private JourneyDetailsPositionCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView address, @NonNull TextView aux, @NonNull TextView auxTitle,
      @NonNull TextView bearing, @NonNull TextView date, @NonNull TextView engine,
      @NonNull TextView fullDate, @NonNull TextView ignition, @NonNull TextView name,
      @NonNull TextView registration, @NonNull TextView sats, @NonNull TextView speed,
      @NonNull TextView speedUnit, @NonNull TextView type, @NonNull TextView typeTitle,
      @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.address = address;
    this.aux = aux;
    this.auxTitle = auxTitle;
    this.bearing = bearing;
    this.date = date;
    this.engine = engine;
    this.fullDate = fullDate;
    this.ignition = ignition;
    this.name = name;
    this.registration = registration;
    this.sats = sats;
    this.speed = speed;
    this.speedUnit = speedUnit;
    this.type = type;
    this.typeTitle = typeTitle;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form delegates with a null parent and no attachment.
   */
  @NonNull
  public static JourneyDetailsPositionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyDetailsPositionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attachment is done below so that
    // root is always the inflated view.
    View root = inflater.inflate(R.layout.journey_details_position_card, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing child throws when the view has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static JourneyDetailsPositionCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    // Every lookup below follows the same steps: set id, find the child, and break out if it is
    // null. For instance, an absent speedUnit leaves id equal to R.id.speedUnit and skips the
    // three lookups after it.
    missingId: {
      id = R.id.address;
      // findChildViewById returns null when no child carries the id. A child with the id that is
      // not a TextView fails the implicit cast instead.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.aux;
      TextView aux = ViewBindings.findChildViewById(rootView, id);
      if (aux == null) {
        break missingId;
      }

      id = R.id.auxTitle;
      TextView auxTitle = ViewBindings.findChildViewById(rootView, id);
      if (auxTitle == null) {
        break missingId;
      }

      id = R.id.bearing;
      TextView bearing = ViewBindings.findChildViewById(rootView, id);
      if (bearing == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.engine;
      TextView engine = ViewBindings.findChildViewById(rootView, id);
      if (engine == null) {
        break missingId;
      }

      id = R.id.fullDate;
      TextView fullDate = ViewBindings.findChildViewById(rootView, id);
      if (fullDate == null) {
        break missingId;
      }

      id = R.id.ignition;
      TextView ignition = ViewBindings.findChildViewById(rootView, id);
      if (ignition == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registration = ViewBindings.findChildViewById(rootView, id);
      if (registration == null) {
        break missingId;
      }

      id = R.id.sats;
      TextView sats = ViewBindings.findChildViewById(rootView, id);
      if (sats == null) {
        break missingId;
      }

      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      id = R.id.speedUnit;
      TextView speedUnit = ViewBindings.findChildViewById(rootView, id);
      if (speedUnit == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeTitle;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.weekDay;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after all sixteen lookups have succeeded.
      return new JourneyDetailsPositionCardBinding((FrameLayout) rootView, address, aux, auxTitle,
          bearing, date, engine, fullDate, ignition, name, registration, sats, speed, speedUnit,
          type, typeTitle, weekDay);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // The exception type is NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
