/*
 * Wraps an inflated view tree with a ConstraintLayout root and keeps its one RecyclerView in a
 * field, so callers never look the list up themselves. Both inflate overloads end in bind, which
 * is also the entry point for a tree that already exists; the constructor is private, so every
 * instance comes from bind.
 */
package com.obsazo.taxi.rides.city.passenger.radar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/passenger_radar_fragment_bid.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class PassengerRadarFragmentBidBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private PassengerRadarFragmentBidBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PassengerRadarFragmentBidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassengerRadarFragmentBidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params that fit it, and attaching is
        // left to the next step. With attachToParent true and a null parent, that step throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.passenger_radar_fragment_bid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PassengerRadarFragmentBidBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set inside the call so that, after a break, it still holds the id that was not
            // found.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new PassengerRadarFragmentBidBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
