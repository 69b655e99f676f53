/*
 * Holds typed references to the root ConstraintLayout and the three TextViews of one
 * suggestion-or-search row layout. inflate() builds the view tree from the layout resource, can
 * add it to a parent, and passes the root to bind(). bind() looks up each TextView by id in a
 * fixed order and builds the binding only when all three are found. The first missing view stops
 * the lookups and becomes a NullPointerException that names that id's resource.
 */
package ru.alneria.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/dgis_suggest_or_search_item_rtl.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class DgisSuggestOrSearchItemRtlBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemAddressView;

    @NonNull
    public final TextView itemDistanceView;

    @NonNull
    public final TextView itemTitleView;

    private DgisSuggestOrSearchItemRtlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemAddressView, @NonNull TextView itemDistanceView, @NonNull TextView itemTitleView) {
        this.rootView = rootView;
        this.itemAddressView = itemAddressView;
        this.itemDistanceView = itemDistanceView;
        this.itemTitleView = itemTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DgisSuggestOrSearchItemRtlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DgisSuggestOrSearchItemRtlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToParent false and added afterwards. That way inflate
        // returns the layout's own root rather than the parent, and bind() casts that root to
        // ConstraintLayout.
        View root = inflater.inflate(R.layout.dgis_suggest_or_search_item_rtl, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DgisSuggestOrSearchItemRtlBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup under way, so after a break it names the view that was not
        // found.
        int id;
        // The labeled block lets every null check jump to the single error path below instead of
        // repeating it.
        missingId: {
            TextView itemAddressView = ViewBindings.findChildViewById(rootView, id = R.id.item_address_view);
            if (itemAddressView == null) {
                break missingId;
            }

            TextView itemDistanceView = ViewBindings.findChildViewById(rootView, id = R.id.item_distance_view);
            if (itemDistanceView == null) {
                break missingId;
            }

            TextView itemTitleView = ViewBindings.findChildViewById(rootView, id = R.id.item_title_view);
            if (itemTitleView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root view makes
            // it throw ClassCastException.
            return new DgisSuggestOrSearchItemRtlBinding((ConstraintLayout) rootView, itemAddressView, itemDistanceView, itemTitleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
