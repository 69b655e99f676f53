/*
 * Maps a banner-style ride card, rooted in a CardView, to twelve child views: texts, a button,
 * images, barriers, spacers and a round icon. inflate builds the ride_card5 layout, optionally
 * attaches it, and always passes the result to bind. bind walks the children in a fixed order,
 * stops at the first id that is not found and throws with that id's resource name, so a returned
 * binding has no null fields. The root card is stored twice, as root and as cardView.
 */
package app.ui.binding5;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsazo.taxi.rides.core.ui.banner.BottomCropImageView;
import com.obsazo.taxi.rides.core.ui.round_icon.RoundIconView;
import com.google.android.material.button.MaterialButton;

public final class RideCardBinding implements ViewBinding {
    public final TextView titleView;
    public final CardView cardView;
    /**
     * Holds the same CardView as cardView; getRoot returns it with the CardView type.
     */
    private final CardView root;
    public final MaterialButton actionButton;
    public final ImageView iconView;
    public final Barrier topBarrier;
    public final ImageView imageView;
    public final Space spacer;
    public final BottomCropImageView bannerImage;
    public final RoundIconView roundIcon;
    public final Barrier bottomBarrier;
    public final ImageView badgeImage;
    public final Space bottomSpacer;
    public final TextView subtitleView;

    /**
     * Inflates with no parent, so the card's root gets no layout params from a parent and is not
     * attached.
     */
    @NonNull
    public static RideCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RideCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root get layout params from parent;
        // addView then attaches it only if attachToParent is true.
        View view = inflater.inflate(LayoutIds.ride_card5, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private RideCardBinding(CardView rootView, CardView cardView, TextView titleView, MaterialButton actionButton, ImageView iconView, Barrier topBarrier, ImageView imageView, Space spacer, BottomCropImageView bannerImage, RoundIconView roundIcon, Barrier bottomBarrier, ImageView badgeImage, Space bottomSpacer, TextView subtitleView) {
        this.root = rootView;
        this.cardView = cardView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.topBarrier = topBarrier;
        this.imageView = imageView;
        this.spacer = spacer;
        this.bannerImage = bannerImage;
        this.roundIcon = roundIcon;
        this.bottomBarrier = bottomBarrier;
        this.badgeImage = badgeImage;
        this.bottomSpacer = bottomSpacer;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static RideCardBinding bind(@NonNull View rootView) {
        // The cast comes before the lookups, so a root that is not a CardView throws a
        // ClassCastException before any missing-id check.
        CardView rootCard = (CardView) rootView;
        // titleId is overwritten before each lookup, so at the throw below it holds the first id
        // that was not found, even though its name mentions only the title.
        int titleId = ViewIds.bannerCardContent_title_text_view;
        TextView titleView = ViewBindings.findChildViewById(rootView, titleId);
        if (titleView != null) {
            titleId = ViewIds.bannerCardContent_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, titleId);
            if (actionButton != null) {
                titleId = ViewIds.bannerCardContent_icon_image_view;
                ImageView iconView = ViewBindings.findChildViewById(rootView, titleId);
                if (iconView != null) {
                    titleId = ViewIds.bannerCardContent_top_barrier;
                    Barrier topBarrier = ViewBindings.findChildViewById(rootView, titleId);
                    if (topBarrier != null) {
                        // Background image lookup. As at every step, a null here skips all later
                        // lookups and goes straight to the exception.
                        titleId = ViewIds.bannerCardContent_background_image_view;
                        ImageView imageView = ViewBindings.findChildViewById(rootView, titleId);
                        if (imageView != null) {
                            titleId = ViewIds.bannerCardContent_top_spacer;
                            Space spacer = ViewBindings.findChildViewById(rootView, titleId);
                            if (spacer != null) {
                                titleId = ViewIds.bannerCardContent_banner_image_view;
                                BottomCropImageView bannerImage = ViewBindings.findChildViewById(rootView, titleId);
                                if (bannerImage != null) {
                                    titleId = ViewIds.bannerCardContent_round_icon_view;
                                    RoundIconView roundIcon = ViewBindings.findChildViewById(rootView, titleId);
                                    if (roundIcon != null) {
                                        titleId = ViewIds.bannerCardContent_bottom_barrier;
                                        Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, titleId);
                                        if (bottomBarrier != null) {
                                            // This id is the round icon's image, distinct from the
                                            // RoundIconView found just above; both must exist.
                                            titleId = ViewIds.bannerCardContent_round_icon_image_view;
                                            ImageView badgeImage = ViewBindings.findChildViewById(rootView, titleId);
                                            if (badgeImage != null) {
                                                titleId = ViewIds.bannerCardContent_bottom_spacer;
                                                Space bottomSpacer = ViewBindings.findChildViewById(rootView, titleId);
                                                if (bottomSpacer != null) {
                                                    titleId = ViewIds.bannerCardContent_subtitle_text_view;
                                                    TextView subtitleView = ViewBindings.findChildViewById(rootView, titleId);
                                                    if (subtitleView != null) {
                                                        // Reached only when all twelve lookups succeed;
                                                        // rootCard fills both root and cardView.
                                                        return new RideCardBinding(rootCard, rootCard, titleView, actionButton, iconView, topBarrier, imageView, spacer, bannerImage, roundIcon, bottomBarrier, badgeImage, bottomSpacer, subtitleView);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with the title, button and icon found but no top barrier, titleId equals
        // bannerCardContent_top_barrier and the message ends in that id's resource name.
        String missingId = rootView.getResources().getResourceName(titleId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
