/*
 * Binds a card layout holding two buttons, a tag group, a tag view, a title and an included
 * ride-details block. bind walks the card's children in a fixed order and turns the included block
 * into a nested RideDetailsBinding. It builds the binding only when every child is present; a
 * missing one ends in an exception naming that ID. The inflate overloads always finish in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.obsazo.taxi.rides.core.ui.button.ProgressButton;
import com.obsazo.taxi.rides.core.ui.tag.TagGroup;
import com.obsazo.taxi.rides.core.ui.tag.TagView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;

public final class CardItemBinding
implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ProgressButton progressButton;
    @NonNull
    public final Button button;
    /**
     * A nested binding rather than a view. Its getRoot is the included view, and its own fields
     * reach the ride details inside the card.
     */
    @NonNull
    public final RideDetailsBinding includedLayout;
    @NonNull
    public final TagGroup tagGroup;
    @NonNull
    public final TagView tagView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button actionButton;
    @NonNull
    private final CardView root;

    /**
     * Reached only from bind. The two Button parameters are positional, so the plain button must
     * come before the action button.
     */
    private CardItemBinding(@NonNull CardView cardView, @NonNull ProgressButton progressButton, @NonNull Button button, @NonNull RideDetailsBinding rideDetailsBinding, @NonNull TagGroup tagGroup, @NonNull TagView tagView, @NonNull TextView textView, @NonNull Button button2) {
        this.root = cardView;
        this.progressButton = progressButton;
        this.button = button;
        this.includedLayout = rideDetailsBinding;
        this.tagGroup = tagGroup;
        this.tagView = tagView;
        this.titleView = textView;
        this.actionButton = button2;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.root;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return CardItemBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. When attachToParent is true the view is added
        // explicitly, and a null parent then throws.
        View view = layoutInflater.inflate(LayoutIds.cardItem, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return CardItemBinding.bind(view);
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        // id tracks the current lookup so the final exception can name whichever view was absent.
        int id = ViewIds.progressButton;
        ProgressButton progressButton = (ProgressButton)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (progressButton != null) {
            id = ViewIds.button;
            Button button = (Button)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = ViewIds.includedLayout;
                // The included layout is found as a plain View and bound separately.
                // RideDetailsBinding.bind then runs its own eleven lookups before the card's
                // remaining checks.
                View includedView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (includedView != null) {
                    RideDetailsBinding rideDetailsBinding = RideDetailsBinding.bind(includedView);
                    id = ViewIds.tagGroup;
                    TagGroup tagGroup = (TagGroup)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (tagGroup != null) {
                        id = ViewIds.tagView;
                        TagView tagView = (TagView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (tagView != null) {
                            id = ViewIds.titleView;
                            TextView titleView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (titleView != null) {
                                id = ViewIds.actionButton;
                                Button actionButton = (Button)androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if (actionButton != null) {
                                    // The root is cast to CardView only here, after every child
                                    // has been found.
                                    return new CardItemBinding((CardView)view, progressButton, button, rideDetailsBinding, tagGroup, tagView, titleView, actionButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
