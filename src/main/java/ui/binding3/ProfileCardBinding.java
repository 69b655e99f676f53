/*
 * Inflates or wraps a card layout rooted in a constraint layout and resolves five required
 * children: a loading action button, title and subtitle text views, a badge and an avatar. inflate
 * creates the view detached, optionally adds it to a parent, and passes it to bind. bind resolves
 * each child by ID, throws on the first one absent, and only then builds the binding with the root
 * cast to ConstraintLayout.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.registration2.ItemLayouts;
import app.registration2.ViewIds;
import com.obsazo.taxi.rides.core.ui.avatar.AvatarView;
import com.obsazo.taxi.rides.core.ui.badge.BadgeView;
import com.obsazo.taxi.rides.core.ui.button.LoadingButton;

/**
 * Binding wrapper for a card layout with an avatar, a badge and an action button.
 */
public final class ProfileCardBinding implements ViewBinding {
    /**
     * Private root, reachable through getRoot with its ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final LoadingButton actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final BadgeView badge;
    @NonNull
    public final AvatarView avatar;

    /**
     * Shortcut for a standalone card with no parent; the caller must add the returned root to a
     * hierarchy.
     */
    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent, if any, only supplies layout params because attachToRoot is false.
        View root = inflater.inflate(ItemLayouts.profileCard, parent, false);
        if (attachToParent) {
            // Attaches after inflation so the card root, not the parent, is what bind receives.
            // Needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    private ProfileCardBinding(@NonNull ConstraintLayout root,
                               @NonNull LoadingButton actionButton,
                               @NonNull TextView titleText,
                               @NonNull TextView subtitleText,
                               @NonNull BadgeView badge,
                               @NonNull AvatarView avatar) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badge = badge;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        // Lookups follow the constructor's parameter order; the first missing ID ends the method
        // before later views are searched.
        int id = ViewIds.profileActionButton;
        // The action button must be a LoadingButton, or this cast throws ClassCastException.
        LoadingButton actionButton = (LoadingButton) ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.profileTitleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.profileSubtitleText;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw missing(rootView, id);
        }

        // The badge and the avatar below are custom view types, so each cast needs the exact class
        // or a subclass under its ID.
        id = ViewIds.profileBadge;
        BadgeView badge = (BadgeView) ViewBindings.findChildViewById(rootView, id);
        if (badge == null) {
            throw missing(rootView, id);
        }

        id = ViewIds.profileAvatar;
        AvatarView avatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            throw missing(rootView, id);
        }

        // Reached only with all five children found; the root is cast to ConstraintLayout here,
        // after the lookups.
        return new ProfileCardBinding(
                (ConstraintLayout) rootView,
                actionButton,
                titleText,
                subtitleText,
                badge,
                avatar
        );
    }

    /**
     * Returned, not thrown, so each null branch reads throw missing(...). getResourceName makes
     * the message name the view's resource ID instead of a bare integer.
     */
    private static NullPointerException missing(@NonNull View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }
}
