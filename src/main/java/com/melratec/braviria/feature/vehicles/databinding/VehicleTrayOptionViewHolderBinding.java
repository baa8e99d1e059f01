package com.melratec.braviria.feature.vehicles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.braviria.feature.vehicles.R;
import com.melratec.utils.views.FleetButton;

/**
 * The type Vehicle tray option view holder binding.
 */
public final class VehicleTrayOptionViewHolderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The Button.
     */
    @NonNull
    public final FleetButton button;

    /**
     * The binding holds only the root and the single button; the root is the layout root, not a
     * looked-up child.
     */
    private VehicleTrayOptionViewHolderBinding(@NonNull RelativeLayout rootView,
            @NonNull FleetButton button) {
        this.rootView = rootView;
        this.button = button;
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
     * @return the vehicle tray option view holder binding
     */
    @NonNull
    public static VehicleTrayOptionViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static VehicleTrayOptionViewHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added explicitly, so the returned binding's root is this
        // layout's root. A null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.vehicle_tray_option_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds to the view.
     *
     * @param rootView the view
     * @return the binding
     */
    @NonNull
    public static VehicleTrayOptionViewHolderBinding bind(@NonNull View rootView) {
        int id;
        // With one required child, a missing button is the only way to reach the error below, so
        // id always names it there.
        missingId:
        {
            id = R.id.button;
            FleetButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or this cast throws ClassCastException.
            return new VehicleTrayOptionViewHolderBinding((RelativeLayout) rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
