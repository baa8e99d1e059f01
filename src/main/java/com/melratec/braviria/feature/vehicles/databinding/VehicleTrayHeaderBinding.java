/*
 * Gives typed access to the views of the vehicle_tray_header layout: nineteen public view fields
 * plus the private root. inflate builds the tree and passes it to bind, which looks up eighteen
 * children by ID in a fixed sequence. It stops at the first one not found and throws a
 * NullPointerException naming that resource. Only when every lookup succeeds does it call the
 * private constructor, so a returned binding holds no null view. The header field is not looked up
 * but is the root itself, so header and getRoot return the same object.
 */
package com.melratec.braviria.feature.vehicles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.braviria.feature.vehicles.R;
import com.melratec.utils.RotatableImageView;
import com.melratec.utils.views.FleetButton;

/**
 * The type Vehicle tray header binding.
 */
public final class VehicleTrayHeaderBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it with the same object it also passes as header.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The Alias.
     */
    @NonNull
    public final TextView alias;

    /**
     * The Battery.
     */
    @NonNull
    public final TextView battery;

    /**
     * The Battery check timestamp.
     */
    @NonNull
    public final TextView batteryCheckTimestamp;

    /**
     * The Battery icon.
     */
    @NonNull
    public final ImageView batteryIcon;

    /**
     * The Direction.
     */
    @NonNull
    public final TextView direction;

    /**
     * The Directions.
     */
    @NonNull
    public final ImageView directions;

    /**
     * The Engine.
     */
    @NonNull
    public final TextView engine;

    /**
     * The Engine icon.
     */
    @NonNull
    public final ImageView engineIcon;

    /**
     * The Follow button.
     */
    @NonNull
    public final FleetButton followButton;

    /**
     * The Header.
     */
    @NonNull
    public final RelativeLayout header;

    /**
     * The Icon direction.
     */
    @NonNull
    public final ImageView iconDirection;

    /**
     * The Icon map marker.
     */
    @NonNull
    public final ImageView iconMapMarker;

    /**
     * The Last updated.
     */
    @NonNull
    public final TextView lastUpdated;

    /**
     * The Location.
     */
    @NonNull
    public final TextView location;

    /**
     * The Refresh.
     */
    @NonNull
    public final RotatableImageView refresh;

    /**
     * The Registration.
     */
    @NonNull
    public final TextView registration;

    /**
     * The Speed.
     */
    @NonNull
    public final TextView speed;

    /**
     * The Speed icon.
     */
    @NonNull
    public final ImageView speedIcon;

    /**
     * The Vehicle type.
     */
    @NonNull
    public final TextView vehicleType;

    /**
     * Only bind calls this; many parameters share the TextView or ImageView type, so a swapped
     * argument would still compile but wire a field to the wrong view.
     */
    private VehicleTrayHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView alias,
            @NonNull TextView battery, @NonNull TextView batteryCheckTimestamp,
            @NonNull ImageView batteryIcon, @NonNull TextView direction, @NonNull ImageView directions,
            @NonNull TextView engine, @NonNull ImageView engineIcon,
            @NonNull FleetButton followButton, @NonNull RelativeLayout header,
            @NonNull ImageView iconDirection, @NonNull ImageView iconMapMarker,
            @NonNull TextView lastUpdated, @NonNull TextView location,
            @NonNull RotatableImageView refresh, @NonNull TextView registration,
            @NonNull TextView speed, @NonNull ImageView speedIcon,
            @NonNull TextView vehicleType) {
        this.rootView = rootView;
        this.alias = alias;
        this.battery = battery;
        this.batteryCheckTimestamp = batteryCheckTimestamp;
        this.batteryIcon = batteryIcon;
        this.direction = direction;
        this.directions = directions;
        this.engine = engine;
        this.engineIcon = engineIcon;
        this.followButton = followButton;
        // header receives the root view, not a child, so it is the same object as rootView.
        this.header = header;
        this.iconDirection = iconDirection;
        this.iconMapMarker = iconMapMarker;
        this.lastUpdated = lastUpdated;
        this.location = location;
        this.refresh = refresh;
        this.registration = registration;
        this.speed = speed;
        this.speedIcon = speedIcon;
        this.vehicleType = vehicleType;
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
     * @return the vehicle tray header binding
     */
    @NonNull
    public static VehicleTrayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the root gets no layout params from a
        // container.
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
    public static VehicleTrayHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached; parent is used only to build layout params, and attaching
        // happens below when requested.
        View root = inflater.inflate(R.layout.vehicle_tray_header, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a lookup failure leaves an already attached view in
        // parent.
        return bind(root);
    }

    /**
     * Binds to the view.
     *
     * @param rootView the root view
     * @return the binding
     */
    @NonNull
    public static VehicleTrayHeaderBinding bind(@NonNull View rootView) {
        // id tracks the last ID tried, so the error path after the block can name the view that
        // was missing.
        int id;
        // Any break jumps past the return to the throw at the end of the method.
        missingId:
        {
            // findChildViewById searches the root's descendants and yields null when the ID is
            // absent, so each step either assigns a view or leaves the block.
            id = R.id.alias;
            TextView alias = ViewBindings.findChildViewById(rootView, id);
            if (alias == null) {
                break missingId;
            }

            id = R.id.battery;
            TextView battery = ViewBindings.findChildViewById(rootView, id);
            if (battery == null) {
                break missingId;
            }

            id = R.id.batteryCheckTimestamp;
            TextView batteryCheckTimestamp = ViewBindings.findChildViewById(rootView, id);
            if (batteryCheckTimestamp == null) {
                break missingId;
            }

            id = R.id.batteryIcon;
            ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
            if (batteryIcon == null) {
                break missingId;
            }

            id = R.id.direction;
            TextView direction = ViewBindings.findChildViewById(rootView, id);
            if (direction == null) {
                break missingId;
            }

            id = R.id.directions;
            ImageView directions = ViewBindings.findChildViewById(rootView, id);
            if (directions == null) {
                break missingId;
            }

            id = R.id.engine;
            TextView engine = ViewBindings.findChildViewById(rootView, id);
            if (engine == null) {
                break missingId;
            }

            id = R.id.engineIcon;
            ImageView engineIcon = ViewBindings.findChildViewById(rootView, id);
            if (engineIcon == null) {
                break missingId;
            }

            id = R.id.followButton;
            FleetButton followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            // Not a lookup: header is the root cast to RelativeLayout, and because the cast sits
            // mid-sequence, a root of another type throws ClassCastException before the IDs after
            // this point are checked.
            RelativeLayout header = (RelativeLayout) rootView;

            // The resource IDs here are icon_direction and icon_map_marker, while the fields are
            // named iconDirection and iconMapMarker, so a search of the layout must use the
            // underscore form.
            id = R.id.icon_direction;
            ImageView iconDirection = ViewBindings.findChildViewById(rootView, id);
            if (iconDirection == null) {
                break missingId;
            }

            id = R.id.icon_map_marker;
            ImageView iconMapMarker = ViewBindings.findChildViewById(rootView, id);
            if (iconMapMarker == null) {
                break missingId;
            }

            id = R.id.lastUpdated;
            TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
            if (lastUpdated == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            // refresh is typed as RotatableImageView, so the view with this ID must be that class
            // or a subclass for the returned reference to be usable as one.
            id = R.id.refresh;
            RotatableImageView refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            id = R.id.registration;
            TextView registration = ViewBindings.findChildViewById(rootView, id);
            if (registration == null) {
                break missingId;
            }

            id = R.id.speed;
            TextView speed = ViewBindings.findChildViewById(rootView, id);
            if (speed == null) {
                break missingId;
            }

            id = R.id.speedIcon;
            ImageView speedIcon = ViewBindings.findChildViewById(rootView, id);
            if (speedIcon == null) {
                break missingId;
            }

            id = R.id.vehicleType;
            TextView vehicleType = ViewBindings.findChildViewById(rootView, id);
            if (vehicleType == null) {
                break missingId;
            }

            // The root is cast again here; it is the same object already held in header.
            return new VehicleTrayHeaderBinding((RelativeLayout) rootView, alias, battery,
                    batteryCheckTimestamp, batteryIcon, direction, directions, engine, engineIcon,
                    followButton, header, iconDirection, iconMapMarker, lastUpdated, location,
                    refresh, registration, speed, speedIcon, vehicleType);
        }
        // Example: if speedIcon is missing, every lookup through speed succeeds, id is left at
        // R.id.speedIcon, vehicleType is never looked up, and the message ends with the speedIcon
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
