/*
 * Collects the passenger form's eight child views under a ConstraintLayout root: two ComposeViews,
 * two FrameLayouts, a ProgressBar, an ImageView, a RecyclerView and a plain View. inflate()
 * creates the hierarchy without attaching it, optionally adds it to a parent, then hands it to
 * bind(). bind() resolves every child in a fixed order and stops at the first failed lookup. The
 * private constructor stores the results in final public fields, so each field stays bound to the
 * same view for the binding's lifetime.
 */
package com.obsazo.taxi.rides.city.passenger.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/passenger_form_fragment_form.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class PassengerFormFragmentFormBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeView departureInputTextView;

    @NonNull
    public final ComposeView destinationsInputTextView;

    @NonNull
    public final FrameLayout formButtonOptionsContainer;

    @NonNull
    public final ProgressBar formContainerLoader;

    /**
     * Typed only as View, so callers must cast it themselves to use anything more specific.
     */
    @NonNull
    public final View formLayoutRideOptions;

    @NonNull
    public final FrameLayout formOrdertypesview;

    @NonNull
    public final ImageView optionsBadge;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so only bind() builds an instance, after all eight lookups have succeeded.
     */
    private PassengerFormFragmentFormBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView departureInputTextView, @NonNull ComposeView destinationsInputTextView, @NonNull FrameLayout formButtonOptionsContainer, @NonNull ProgressBar formContainerLoader, @NonNull View formLayoutRideOptions, @NonNull FrameLayout formOrdertypesview, @NonNull ImageView optionsBadge, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.departureInputTextView = departureInputTextView;
        this.destinationsInputTextView = destinationsInputTextView;
        this.formButtonOptionsContainer = formButtonOptionsContainer;
        this.formContainerLoader = formContainerLoader;
        this.formLayoutRideOptions = formLayoutRideOptions;
        this.formOrdertypesview = formOrdertypesview;
        this.optionsBadge = optionsBadge;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PassengerFormFragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent-derived layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassengerFormFragmentFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false on every path, so the inflater returns the layout root. When
        // attaching is requested, addView below does it, which keeps the return value uniform.
        View root = inflater.inflate(R.layout.passenger_form_fragment_form, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here before bind() runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PassengerFormFragmentFormBinding bind(@NonNull View rootView) {
        // Left unassigned here. Every break follows an assignment to id, so the code after the
        // block always reads a set value.
        int id;
        // The label and the String declared after the block share a name, which Java allows
        // because labels live in a separate namespace.
        missingId: {
            // Lookups run from departure_input_text_view through recycler_view. If several views
            // are missing, the exception names only the earliest in this order.
            ComposeView departureInputTextView = ViewBindings.findChildViewById(rootView, id = R.id.departure_input_text_view);
            if (departureInputTextView == null) {
                break missingId;
            }

            ComposeView destinationsInputTextView = ViewBindings.findChildViewById(rootView, id = R.id.destinations_input_text_view);
            if (destinationsInputTextView == null) {
                break missingId;
            }

            // A view found under this id but of a type other than FrameLayout throws
            // ClassCastException on assignment rather than reaching the null check.
            FrameLayout formButtonOptionsContainer = ViewBindings.findChildViewById(rootView, id = R.id.form_button_options_container);
            if (formButtonOptionsContainer == null) {
                break missingId;
            }

            ProgressBar formContainerLoader = ViewBindings.findChildViewById(rootView, id = R.id.form_container_loader);
            if (formContainerLoader == null) {
                break missingId;
            }

            View formLayoutRideOptions = ViewBindings.findChildViewById(rootView, id = R.id.form_layout_ride_options);
            if (formLayoutRideOptions == null) {
                break missingId;
            }

            FrameLayout formOrdertypesview = ViewBindings.findChildViewById(rootView, id = R.id.form_ordertypesview);
            if (formOrdertypesview == null) {
                break missingId;
            }

            ImageView optionsBadge = ViewBindings.findChildViewById(rootView, id = R.id.options_badge);
            if (optionsBadge == null) {
                break missingId;
            }

            // Last lookup. Passing its check means all eight children were found.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed in is not a
            // ConstraintLayout.
            return new PassengerFormFragmentFormBinding((ConstraintLayout) rootView, departureInputTextView, destinationsInputTextView, formButtonOptionsContainer, formContainerLoader, formLayoutRideOptions, formOrdertypesview, optionsBadge, recyclerView);
        }
        // For example, with options_badge missing, id equals R.id.options_badge here, and the
        // message ends in id/options_badge.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
