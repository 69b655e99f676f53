/*
 * Holds typed references to the navigation drawer layout: a ConstraintLayout root with a
 * RecyclerView of items, an avatar ImageView, a RatingBar, a social LinearLayout, a profile
 * container typed only as View, a mode TextView, and title, subtitle and price texts. bind looks
 * up these nine children in field order and builds the object only after all are found, so a
 * partially bound drawer never exists. Both inflate overloads funnel into bind, and getRoot
 * returns the ConstraintLayout.
 */
package com.obsazo.taxi.rides.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/navigation_drawer_layout.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class NavigationDrawerLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final TextView navigationDrawerButtonMode;

    /**
     * Declared as View, so callers get only View methods unless they cast.
     */
    @NonNull
    public final View navigationDrawerContainerProfile;

    @NonNull
    public final LinearLayout navigationDrawerContainerSocial;

    @NonNull
    public final ImageView navigationDrawerImageviewAvatar;

    @NonNull
    public final RatingBar navigationDrawerRatingbar;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private NavigationDrawerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemsList, @NonNull TextView navigationDrawerButtonMode, @NonNull View navigationDrawerContainerProfile, @NonNull LinearLayout navigationDrawerContainerSocial, @NonNull ImageView navigationDrawerImageviewAvatar, @NonNull RatingBar navigationDrawerRatingbar, @NonNull TextView priceText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.itemsList = itemsList;
        this.navigationDrawerButtonMode = navigationDrawerButtonMode;
        this.navigationDrawerContainerProfile = navigationDrawerContainerProfile;
        this.navigationDrawerContainerSocial = navigationDrawerContainerSocial;
        this.navigationDrawerImageviewAvatar = navigationDrawerImageviewAvatar;
        this.navigationDrawerRatingbar = navigationDrawerRatingbar;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavigationDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigationDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false gives the root layout params suited to
        // parent without adding it yet.
        View root = inflater.inflate(R.layout.navigation_drawer_layout, parent, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigationDrawerLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A missing view and a view of the wrong class fail differently. A missing id breaks
            // out with that id. A view of another class under the id fails with ClassCastException
            // at this assignment.
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id = R.id.items_list);
            if (itemsList == null) {
                break missingId;
            }

            TextView navigationDrawerButtonMode = ViewBindings.findChildViewById(rootView, id = R.id.navigation_drawer_button_mode);
            if (navigationDrawerButtonMode == null) {
                break missingId;
            }

            // navigation_drawer_container_profile is checked for presence only, since any View
            // type satisfies the assignment.
            View navigationDrawerContainerProfile = ViewBindings.findChildViewById(rootView, id = R.id.navigation_drawer_container_profile);
            if (navigationDrawerContainerProfile == null) {
                break missingId;
            }

            LinearLayout navigationDrawerContainerSocial = ViewBindings.findChildViewById(rootView, id = R.id.navigation_drawer_container_social);
            if (navigationDrawerContainerSocial == null) {
                break missingId;
            }

            ImageView navigationDrawerImageviewAvatar = ViewBindings.findChildViewById(rootView, id = R.id.navigation_drawer_imageview_avatar);
            if (navigationDrawerImageviewAvatar == null) {
                break missingId;
            }

            RatingBar navigationDrawerRatingbar = ViewBindings.findChildViewById(rootView, id = R.id.navigation_drawer_ratingbar);
            if (navigationDrawerRatingbar == null) {
                break missingId;
            }

            TextView priceText = ViewBindings.findChildViewById(rootView, id = R.id.price_text);
            if (priceText == null) {
                break missingId;
            }

            TextView subtitleText = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            // title_text is the last lookup, so it is reported only when all eight earlier ids
            // were found.
            TextView titleText = ViewBindings.findChildViewById(rootView, id = R.id.title_text);
            if (titleText == null) {
                break missingId;
            }

            // The root cast happens only after every child is found. A wrong root type therefore
            // surfaces as ClassCastException, not as a missing-view message.
            return new NavigationDrawerLayoutBinding((ConstraintLayout) rootView, itemsList, navigationDrawerButtonMode, navigationDrawerContainerProfile, navigationDrawerContainerSocial, navigationDrawerImageviewAvatar, navigationDrawerRatingbar, priceText, subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // concat joins the fixed prefix and the resource name: the package, then :id/, then the
        // entry, such as price_text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
