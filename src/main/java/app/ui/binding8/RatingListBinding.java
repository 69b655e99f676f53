/*
 * Gives typed access to a rating screen layout rooted in a LinearLayout, with ten required
 * children: a button, two containers, two images, a rating bar, a list and three text views.
 * Callers inflate the layout or pass an existing root to bind; either way bind runs once and
 * builds the instance only after every child lookup succeeds. A missing child stops the sequence
 * at once and throws a NullPointerException naming it, so the remaining lookups do not run and no
 * partial binding is returned.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.rating.RatingBar;

/**
 * Each public field is final and set only after its lookup succeeded, so callers can use any of
 * them without a null check.
 */
public final class RatingListBinding implements ViewBinding {
    private final LinearLayout root;

    public final Button actionButton;

    public final ConstraintLayout contentLayout;

    public final LinearLayout footerLayout;

    public final ImageView avatarImage;

    public final ImageView iconImage;

    /**
     * Typed as the app's own RatingBar class, so the view with this id must be that class; the
     * checked cast on assignment in bind throws ClassCastException for any other type.
     */
    public final RatingBar ratingBar;

    public final RecyclerView itemsList;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    @NonNull
    public static RatingListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, leaving the root without container layout
        // parameters until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RatingListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Attaching is always off here, so inflate returns the LinearLayout root that bind casts
        // rather than the parent; the addView step below does the attaching when asked, and parent
        // must then be non-null.
        View root = inflater.inflate(2131558787, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private RatingListBinding(LinearLayout root, Button actionButton,
        ConstraintLayout contentLayout, LinearLayout footerLayout, ImageView avatarImage,
        ImageView iconImage, RatingBar ratingBar, RecyclerView itemsList, TextView titleText,
        TextView subtitleText, TextView priceText) {
        this.root = root;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.ratingBar = ratingBar;
        this.itemsList = itemsList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static RatingListBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the error below can name the missing view.
        int id;
        // Ten lookups share one id variable and one exit. For example, if the rating bar is
        // missing, the first five lookups succeed, id becomes the rating bar's id, and the list,
        // title, subtitle and price lookups are skipped.
        missingId: {
            id = 2131363263;
            Button actionButton = ViewBindings.findChildViewById(rootView, 2131363263);
            if (actionButton == null) {
                break missingId;
            }
            id = 2131363264;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131363264);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131363265;
            // The footer is itself a LinearLayout inside the LinearLayout root; it is searched for
            // beneath the root, so its id must differ from the root's or the lookup misses it.
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131363265);
            if (footerLayout == null) {
                break missingId;
            }
            id = 2131363266;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, 2131363266);
            if (avatarImage == null) {
                break missingId;
            }
            id = 2131363267;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, 2131363267);
            if (iconImage == null) {
                break missingId;
            }
            id = 2131363270;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, 2131363270);
            if (ratingBar == null) {
                break missingId;
            }
            id = 2131363271;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, 2131363271);
            if (itemsList == null) {
                break missingId;
            }
            id = 2131363272;
            TextView titleText = ViewBindings.findChildViewById(rootView, 2131363272);
            if (titleText == null) {
                break missingId;
            }
            id = 2131363273;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131363273);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131363274;
            TextView priceText = ViewBindings.findChildViewById(rootView, 2131363274);
            if (priceText == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException after all ten children were found.
            return new RatingListBinding((LinearLayout) rootView, actionButton, contentLayout,
                footerLayout, avatarImage, iconImage, ratingBar, itemsList, titleText, subtitleText,
                priceText);
        }
        // Only reached through a break, so the exception names the first missing child in lookup
        // order, even if later children are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
