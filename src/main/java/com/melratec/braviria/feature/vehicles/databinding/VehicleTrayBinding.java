/*
 * Holds typed references to the views of the vehicle_tray layout so callers can reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, which finds
 * eight required descendants by ID in a fixed order and builds an instance only when all are
 * present. On the first missing ID, bind throws a NullPointerException naming it. The binding only
 * stores references, so any change made through a field acts on the live view in the hierarchy.
 */
package com.melratec.braviria.feature.vehicles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melratec.braviria.feature.vehicles.R;
import com.melratec.braviria.feature.vehicles.card.VehicleTrayHeader;
import com.melratec.utils.ExpandableRelativeLayout;
import com.melratec.utils.RotatableImageView;

/**
 * The type Vehicle tray binding.
 */
public final class VehicleTrayBinding implements ViewBinding {
    /**
     * Top-level view returned by getRoot; bind casts the inflated root to FrameLayout, so a layout
     * whose root has another type fails there with a ClassCastException.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * The Alert container.
     */
    @NonNull
    public final RelativeLayout alertContainer;

    /**
     * The Alert text.
     */
    @NonNull
    public final TextView alertText;

    /**
     * The Arrow.
     */
    @NonNull
    public final RotatableImageView arrow;

    /**
     * The Arrow container.
     */
    @NonNull
    public final RelativeLayout arrowContainer;

    /**
     * The Header.
     */
    @NonNull
    public final VehicleTrayHeader header;

    /**
     * The Options container.
     */
    @NonNull
    public final ExpandableRelativeLayout optionsContainer;

    /**
     * The Options recycler view.
     */
    @NonNull
    public final RecyclerView optionsRecyclerView;

    /**
     * Private, so instances come only from bind, which passes a view found in the layout for every
     * argument.
     */
    private VehicleTrayBinding(@NonNull FrameLayout root, @NonNull RelativeLayout alertContainer,
            @NonNull TextView alertText, @NonNull RotatableImageView arrow,
            @NonNull RelativeLayout arrowContainer, @NonNull VehicleTrayHeader header,
            @NonNull ExpandableRelativeLayout optionsContainer,
            @NonNull RecyclerView optionsRecyclerView,
            @NonNull ExpandableRelativeLayout rootView) {
        this.root = root;
        this.alertContainer = alertContainer;
        this.alertText = alertText;
        this.arrow = arrow;
        this.arrowContainer = arrowContainer;
        this.header = header;
        this.optionsContainer = optionsContainer;
        this.optionsRecyclerView = optionsRecyclerView;
        // This rootView is a descendant carrying the ID rootView that bind looked up, a different
        // object from root, the top-level FrameLayout.
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The Root view.
     */
    @NonNull
    public final ExpandableRelativeLayout rootView;

    /**
     * Inflates the layout.
     *
     * @param inflater the inflater
     * @return the vehicle tray binding
     */
    @NonNull
    public static VehicleTrayBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static VehicleTrayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets LayoutInflater build layout params from it, but attachment is left
        // false here and done by hand below.
        View root = inflater.inflate(R.layout.vehicle_tray, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing child throws after the view has already been
        // added to parent.
        return bind(root);
    }

    /**
     * Binds to the view.
     *
     * @param rootView the root view
     * @return the binding
     */
    @NonNull
    public static VehicleTrayBinding bind(@NonNull View rootView) {
        // id always holds the ID of the last lookup tried, so after a break it names the view that
        // was not found.
        int id;
        // Labeled block: a failed lookup breaks out to the error path after the block, skipping
        // the constructor call.
        missingId:
        {
            // ViewBindings.findChildViewById searches the root's children and their subtrees and
            // returns null when no view has the ID.
            id = R.id.alertContainer;
            RelativeLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
            if (alertContainer == null) {
                break missingId;
            }

            id = R.id.alertText;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }

            id = R.id.arrow;
            RotatableImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.arrowContainer;
            RelativeLayout arrowContainer = ViewBindings.findChildViewById(rootView, id);
            if (arrowContainer == null) {
                break missingId;
            }

            id = R.id.header;
            VehicleTrayHeader header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.optionsContainer;
            ExpandableRelativeLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
            if (optionsContainer == null) {
                break missingId;
            }

            id = R.id.optionsRecyclerView;
            RecyclerView optionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (optionsRecyclerView == null) {
                break missingId;
            }

            // Found like the others; the result becomes the public rootView field, while the cast
            // root below becomes root.
            id = R.id.rootView;
            ExpandableRelativeLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
            if (rootView1 == null) {
                break missingId;
            }

            // The root is cast only after every lookup succeeds, so a missing child is reported
            // before a wrong root type would be.
            return new VehicleTrayBinding((FrameLayout) rootView, alertContainer, alertText, arrow,
                    arrowContainer, header, optionsContainer, optionsRecyclerView, rootView1);
        }
        // Example: if arrow is absent, alertContainer and alertText are found, id stays
        // R.id.arrow, and getResourceName turns it into its full package:id/arrow form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
