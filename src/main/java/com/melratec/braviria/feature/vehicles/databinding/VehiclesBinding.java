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
 * The type Vehicles binding.
 */
public final class VehiclesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private VehiclesBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the view.
     *
     * @param inflater the inflater
     * @return the vehicles binding
     */
    @NonNull
    public static VehiclesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view.
     *
     * @param inflater the inflater
     * @param parent the parent or container
     * @param attachToParent whether to attach the view to the parent
     * @return the binding
     */
    @NonNull
    public static VehiclesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added afterwards, so bind receives the layout
        // root. attachToParent true with a null parent throws on addView.
        View root = inflater.inflate(R.layout.vehicles, parent, false);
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
    public static VehiclesBinding bind(@NonNull View rootView) {
        // Annotation aside, null can reach here; failing with the parameter name makes the cause
        // clear before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This layout exposes no child views; the binding only holds the root, which must be a
        // RelativeLayout or the cast throws.
        return new VehiclesBinding((RelativeLayout) rootView);
    }
}
