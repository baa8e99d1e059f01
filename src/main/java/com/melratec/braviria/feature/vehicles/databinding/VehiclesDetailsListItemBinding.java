/*
 * Binds the views of one vehicles_details_list_item row: registration and alias text, an arrow, a
 * leftContainer, six mode icons and a modesNone text. inflate creates the row, unattached by
 * default, and passes it to bind. bind looks up eleven children by ID in a fixed order and returns
 * a binding only when every one is present. At the first missing ID it stops and throws a
 * NullPointerException naming that resource. The root must be a RelativeLayout for the final cast
 * to succeed.
 */
package com.melratec.braviria.feature.vehicles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.braviria.feature.vehicles.R;

/**
 * The type Vehicles details list item binding.
 */
public final class VehiclesDetailsListItemBinding implements ViewBinding {
    /**
     * Top-level row view; not found by ID, but taken from the cast of the inflated root in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The Alias.
     */
    @NonNull
    public final TextView alias;

    /**
     * The Arrow.
     */
    @NonNull
    public final ImageView arrow;

    /**
     * The Garage mode.
     */
    @NonNull
    public final ImageView garageMode;

    /**
     * The Immobilisation mode.
     */
    @NonNull
    public final ImageView immobilisationMode;

    /**
     * The Left container.
     */
    @NonNull
    public final LinearLayout leftContainer;

    /**
     * The Modes none.
     */
    @NonNull
    public final TextView modesNone;

    /**
     * The No alerts mode.
     */
    @NonNull
    public final ImageView noAlertsMode;

    /**
     * The Privacy mode.
     */
    @NonNull
    public final ImageView privacyMode;

    /**
     * The Registration.
     */
    @NonNull
    public final TextView registration;

    /**
     * The Transport mode.
     */
    @NonNull
    public final ImageView transportMode;

    /**
     * The Zero speed mode.
     */
    @NonNull
    public final ImageView zeroSpeedMode;

    /**
     * Private; seven parameters are ImageView and three are TextView, so same-type arguments
     * passed in the wrong order would compile yet bind the wrong view to a field.
     */
    private VehiclesDetailsListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView alias,
            @NonNull ImageView arrow, @NonNull ImageView garageMode,
            @NonNull ImageView immobilisationMode, @NonNull LinearLayout leftContainer,
            @NonNull TextView modesNone, @NonNull ImageView noAlertsMode,
            @NonNull ImageView privacyMode, @NonNull TextView registration,
            @NonNull ImageView transportMode, @NonNull ImageView zeroSpeedMode) {
        this.rootView = rootView;
        this.alias = alias;
        this.arrow = arrow;
        this.garageMode = garageMode;
        this.immobilisationMode = immobilisationMode;
        this.leftContainer = leftContainer;
        this.modesNone = modesNone;
        this.noAlertsMode = noAlertsMode;
        this.privacyMode = privacyMode;
        this.registration = registration;
        this.transportMode = transportMode;
        this.zeroSpeedMode = zeroSpeedMode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout.
     *
     * @param inflater the inflater
     * @return the vehicles details list item binding
     */
    @NonNull
    public static VehiclesDetailsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form for callers with no container; the row is neither attached nor
        // given layout params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout.
     *
     * @param inflater the inflater
     * @param parent the parent or container
     * @param attachToParent whether to attach the view to the parent
     * @return the binding
     */
    @NonNull
    public static VehiclesDetailsListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachment off lets LayoutInflater size the row from the parent's
        // layout params without adding it yet.
        View root = inflater.inflate(R.layout.vehicles_details_list_item, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws only after the row has already been
        // attached.
        return bind(root);
    }

    /**
     * Binds to the view.
     *
     * @param rootView the root view
     * @return the binding
     */
    @NonNull
    public static VehiclesDetailsListItemBinding bind(@NonNull View rootView) {
        // id holds the ID of the lookup in progress and is left unchanged on a break, so the error
        // path reports exactly that view.
        int id;
        // Each null lookup breaks out of this block, skipping the return and reaching the throw.
        missingId:
        {
            // findChildViewById looks through the root's descendants and returns null when none
            // has the ID; lookups run strictly in this order.
            id = R.id.alias;
            TextView alias = ViewBindings.findChildViewById(rootView, id);
            if (alias == null) {
                break missingId;
            }

            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.garageMode;
            ImageView garageMode = ViewBindings.findChildViewById(rootView, id);
            if (garageMode == null) {
                break missingId;
            }

            id = R.id.immobilisationMode;
            ImageView immobilisationMode = ViewBindings.findChildViewById(rootView, id);
            if (immobilisationMode == null) {
                break missingId;
            }

            // leftContainer is typed as LinearLayout, so the view with this ID must be a
            // LinearLayout or subclass for the binding to be usable.
            id = R.id.leftContainer;
            LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            // modesNone is a TextView among the mode ImageViews; it is required like every other
            // view, so removing it from the layout makes bind throw.
            id = R.id.modesNone;
            TextView modesNone = ViewBindings.findChildViewById(rootView, id);
            if (modesNone == null) {
                break missingId;
            }

            id = R.id.noAlertsMode;
            ImageView noAlertsMode = ViewBindings.findChildViewById(rootView, id);
            if (noAlertsMode == null) {
                break missingId;
            }

            id = R.id.privacyMode;
            ImageView privacyMode = ViewBindings.findChildViewById(rootView, id);
            if (privacyMode == null) {
                break missingId;
            }

            id = R.id.registration;
            TextView registration = ViewBindings.findChildViewById(rootView, id);
            if (registration == null) {
                break missingId;
            }

            id = R.id.transportMode;
            ImageView transportMode = ViewBindings.findChildViewById(rootView, id);
            if (transportMode == null) {
                break missingId;
            }

            id = R.id.zeroSpeedMode;
            ImageView zeroSpeedMode = ViewBindings.findChildViewById(rootView, id);
            if (zeroSpeedMode == null) {
                break missingId;
            }

            // The root is cast only after all eleven lookups succeed, so a missing child is
            // reported before a wrong root type would raise ClassCastException.
            return new VehiclesDetailsListItemBinding((RelativeLayout) rootView, alias, arrow,
                    garageMode, immobilisationMode, leftContainer, modesNone, noAlertsMode,
                    privacyMode, registration, transportMode, zeroSpeedMode);
        }
        // Example: if privacyMode is missing, alias through noAlertsMode are found, id stays
        // R.id.privacyMode, registration, transportMode and zeroSpeedMode are never looked up, and
        // the message names privacyMode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
