package com.melratec.braviria.feature.vehicles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.braviria.feature.vehicles.R;

/**
 * The type Vehicle map binding.
 */
public final class VehicleMapBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * The Loading progress bar.
     */
    @NonNull
    public final ProgressBar loading;

    /**
     * The root and rootView arguments receive the same view from bind, so getRoot and the public
     * rootView field refer to one object.
     */
    private VehicleMapBinding(@NonNull RelativeLayout root, @NonNull ProgressBar loading,
            @NonNull RelativeLayout rootView) {
        this.root = root;
        this.loading = loading;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The Root view.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Inflates the layout.
     *
     * @param inflater the inflater
     * @return the vehicle map binding
     */
    @NonNull
    public static VehicleMapBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static VehicleMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; attaching is done by addView so that bind always
        // receives the layout root. A null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.vehicle_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds to the view.
     *
     * @param rootView the root view
     * @return the binding
     */
    @NonNull
    public static VehicleMapBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before the check, so when a view is missing, the code after this
        // block reports the id of the first one not found.
        missingId:
        {
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // The layout root is cast twice to fill both the private root and the public rootView
            // field, which therefore always hold the same instance.
            RelativeLayout rootView1 = (RelativeLayout) rootView;
            return new VehicleMapBinding((RelativeLayout) rootView, loading, rootView1);
        }
        // getResourceName turns the numeric id into its resource name for the message; a missing
        // view is reported as a NullPointerException, not as a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
