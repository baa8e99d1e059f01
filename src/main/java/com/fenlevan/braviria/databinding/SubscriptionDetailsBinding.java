/*
 * Gives typed public fields for nineteen children of the subscription_details layout under a
 * RelativeLayout root: check-mark and label rows, five buttons, a SwipeRefreshLayout, two
 * RelativeLayouts and two text views. Both inflate methods build the tree and hand it to bind,
 * which resolves each child in a fixed order. Only a complete set reaches the private constructor,
 * so an instance never carries a null field. getRoot returns the same root the lookups ran
 * against.
 */
package com.fenlevan.braviria.databinding;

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

import com.fenlevan.braviria.R;
import com.braviria.components.views.rows.SettingsCheckMarkRow;
import com.braviria.components.views.rows.SettingsLabelRow;
import com.melratec.utils.views.FleetButton;

/**
 * {@link ViewBinding} for {@code subscription_details.xml}.
 */
public final class SubscriptionDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the passed root, so the layout's top element
   * must be a RelativeLayout or ClassCastException is thrown.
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

  @NonNull
  public final SwipeRefreshLayout refresh;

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

  /**
   * Called only by bind, once all nineteen lookups have succeeded. Its parameters are in the same
   * order as the arguments there, which is what keeps each field on its own view.
   */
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
    // With no parent, the root's layout_ attributes are not turned into layout parameters and the
    // view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives matching layout parameters. Adding happens in
    // the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.subscription_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block with id still holding the failing child's
    // id, and execution moves to the exception code below. When all nineteen are found, the return
    // inside the block leaves the method first.
    missingId: {
      id = R.id.active;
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
      // The lookup searches each child subtree of the root at any depth. Views nested inside
      // refresh, if any, are therefore still found by their own ids in the later steps.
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
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. There are six SettingsLabelRow,
      // five FleetButton and three SettingsCheckMarkRow values, so swapping two of the same type,
      // such as start and end, compiles but binds each field to the other's view.
      return new SubscriptionDetailsBinding((RelativeLayout) rootView, active, autoRenew, buy, card,
          cardExpiration, certificate, contactUs, duration, end, manageCards, manageExternal,
          monitored, paymentType, refresh, scheduled, scheduledText, start, warning, warningText);
    }
    // For example, if warning is absent, the seventeen lookups before it succeed and id is
    // R.id.warning here; warningText is never checked, so the message names only warning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
