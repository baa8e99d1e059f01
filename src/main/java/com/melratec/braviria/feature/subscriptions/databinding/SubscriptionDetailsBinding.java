/*
 * Binds the subscription_details layout to typed fields for nineteen views below a RelativeLayout
 * root. These are check-mark and label rows, five buttons, a SwipeRefreshLayout, and two
 * RelativeLayouts with their text views. inflate creates the layout detached, optionally adds it
 * to a parent, then calls bind. bind looks up each required view in turn and throws at the first
 * one missing, so a returned binding has every field set.
 */
package com.melratec.braviria.feature.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braviria.components.views.rows.SettingsCheckMarkRow;
import com.braviria.components.views.rows.SettingsLabelRow;
import com.melratec.braviria.feature.subscriptions.R;
import com.melratec.utils.views.FleetButton;

public final class SubscriptionDetailsBinding implements ViewBinding {
  /**
   * This is the view returned by getRoot(); unlike the other fields, it is not public.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SettingsCheckMarkRow active;

  @NonNull
  public final SettingsCheckMarkRow autoRenew;

  @NonNull
  public final FleetButton buy;

  @NonNull
  public final SettingsLabelRow card;

  @NonNull
  public final SettingsLabelRow cardExpiration;

  @NonNull
  public final FleetButton certificate;

  @NonNull
  public final FleetButton contactUs;

  @NonNull
  public final SettingsLabelRow duration;

  @NonNull
  public final SettingsLabelRow end;

  @NonNull
  public final FleetButton manageCards;

  @NonNull
  public final FleetButton manageExternal;

  @NonNull
  public final SettingsCheckMarkRow monitored;

  @NonNull
  public final SettingsLabelRow paymentType;

  /**
   * A SwipeRefreshLayout found by searching among the root's children, so it is a different view
   * from the RelativeLayout returned by getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  /**
   * scheduled and warning are RelativeLayout containers, each paired with its own TextView field,
   * scheduledText and warningText.
   */
  @NonNull
  public final RelativeLayout scheduled;

  @NonNull
  public final TextView scheduledText;

  @NonNull
  public final SettingsLabelRow start;

  @NonNull
  public final RelativeLayout warning;

  @NonNull
  public final TextView warningText;

  private SubscriptionDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull SettingsCheckMarkRow active, @NonNull SettingsCheckMarkRow autoRenew,
      @NonNull FleetButton buy, @NonNull SettingsLabelRow card,
      @NonNull SettingsLabelRow cardExpiration, @NonNull FleetButton certificate,
      @NonNull FleetButton contactUs, @NonNull SettingsLabelRow duration,
      @NonNull SettingsLabelRow end, @NonNull FleetButton manageCards,
      @NonNull FleetButton manageExternal, @NonNull SettingsCheckMarkRow monitored,
      @NonNull SettingsLabelRow paymentType, @NonNull SwipeRefreshLayout refresh,
      @NonNull RelativeLayout scheduled, @NonNull TextView scheduledText,
      @NonNull SettingsLabelRow start, @NonNull RelativeLayout warning,
      @NonNull TextView warningText) {
    // The constructor is private, so instances come only from bind, which has already checked that
    // every argument was found.
    this.rootView = rootView;
    this.active = active;
    this.autoRenew = autoRenew;
    this.buy = buy;
    this.card = card;
    this.cardExpiration = cardExpiration;
    this.certificate = certificate;
    this.contactUs = contactUs;
    this.duration = duration;
    this.end = end;
    this.manageCards = manageCards;
    this.manageExternal = manageExternal;
    this.monitored = monitored;
    this.paymentType = paymentType;
    this.refresh = refresh;
    this.scheduled = scheduled;
    this.scheduledText = scheduledText;
    this.start = start;
    this.warning = warning;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent, which is what
    // bind expects; attaching happens on the next line.
    View root = inflater.inflate(R.layout.subscription_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the alphabetical order of the id names, the same order as the constructor
    // parameters. Each lookup assigns id first, so a break leaves id naming the view that failed.
    missingId: {
      id = R.id.active;
      // If the view under this id is not a SettingsCheckMarkRow, the assignment throws
      // ClassCastException instead of breaking out.
      SettingsCheckMarkRow active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.autoRenew;
      SettingsCheckMarkRow autoRenew = ViewBindings.findChildViewById(rootView, id);
      if (autoRenew == null) {
        break missingId;
      }

      id = R.id.buy;
      FleetButton buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.card;
      SettingsLabelRow card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cardExpiration;
      SettingsLabelRow cardExpiration = ViewBindings.findChildViewById(rootView, id);
      if (cardExpiration == null) {
        break missingId;
      }

      id = R.id.certificate;
      FleetButton certificate = ViewBindings.findChildViewById(rootView, id);
      if (certificate == null) {
        break missingId;
      }

      id = R.id.contactUs;
      FleetButton contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.duration;
      SettingsLabelRow duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.end;
      // Only the first missing view is reported. If both end and warning are absent, the block
      // breaks here with id set to R.id.end, and warning is never searched.
      SettingsLabelRow end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.manageCards;
      FleetButton manageCards = ViewBindings.findChildViewById(rootView, id);
      if (manageCards == null) {
        break missingId;
      }

      id = R.id.manageExternal;
      FleetButton manageExternal = ViewBindings.findChildViewById(rootView, id);
      if (manageExternal == null) {
        break missingId;
      }

      id = R.id.monitored;
      SettingsCheckMarkRow monitored = ViewBindings.findChildViewById(rootView, id);
      if (monitored == null) {
        break missingId;
      }

      id = R.id.paymentType;
      SettingsLabelRow paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The search covers all depths below the root, so views nested inside containers such as
      // this one can still be found by later lookups.
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.scheduled;
      RelativeLayout scheduled = ViewBindings.findChildViewById(rootView, id);
      if (scheduled == null) {
        break missingId;
      }

      id = R.id.scheduledText;
      TextView scheduledText = ViewBindings.findChildViewById(rootView, id);
      if (scheduledText == null) {
        break missingId;
      }

      id = R.id.start;
      SettingsLabelRow start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.warning;
      RelativeLayout warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.warningText;
      // warningText is the last lookup; passing this check means all nineteen views were found.
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup succeeds, so a wrong root type
      // shows up as ClassCastException only when no view is missing.
      return new SubscriptionDetailsBinding((RelativeLayout) rootView, active, autoRenew, buy, card,
          cardExpiration, certificate, contactUs, duration, end, manageCards, manageExternal,
          monitored, paymentType, refresh, scheduled, scheduledText, start, warning, warningText);
    }
    // getResourceName converts the saved id into a readable resource name, taken from the root's
    // resources, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
