package com.melratec.braviria.feature.vehicles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melratec.braviria.feature.vehicles.R;

/**
 * The type Vehicle details wrapper binding.
 */
public final class VehicleDetailsWrapperBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private VehicleDetailsWrapperBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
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
     * @return the vehicle details wrapper binding
     */
    @NonNull
    public static VehicleDetailsWrapperBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout parameters from the layout file are not
        // resolved against a container.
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
    public static VehicleDetailsWrapperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and added afterwards, so the returned root is the
        // layout's own root view rather than the parent. With attachToParent true a null parent
        // throws when adding.
        View root = inflater.inflate(R.layout.vehicle_details_wrapper, parent, false);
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
    public static VehicleDetailsWrapperBinding bind(@NonNull View rootView) {
        // Callers may pass null despite the annotation; this check makes the failure name the
        // parameter instead of failing later in the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast assumes the layout's root element is a RelativeLayout; any other root type
        // throws ClassCastException here.
        return new VehicleDetailsWrapperBinding((RelativeLayout) rootView);
    }
}
