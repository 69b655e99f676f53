/*
 * Inflates one layout and exposes its ConstraintLayout root and seven descendant views as final
 * fields, so a screen can reach them without repeated lookups. Both inflate overloads finish in
 * bind. bind finds each view once, in a fixed order, and then either returns a fully filled
 * instance or throws, so it never hands out a half-bound object. The fields are final and nothing
 * reassigns them after construction.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.core.ui.rating.RatingChoice;
import com.obsazo.taxi.rides.messenger.voip_calls.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoipCallsFragmentReviewStarsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field is bound like every other one, so a layout without this barrier makes bind fail
     * just as a missing button would.
     */
    @NonNull
    public final Barrier callBottomBarrier;
    @NonNull
    public final Button callButtonSend;
    @NonNull
    public final ImageView callImageViewLogo;
    @NonNull
    public final TextView callRateDescription;
    @NonNull
    public final RatingChoice callRatingBar;
    @NonNull
    public final Button callTextViewSkipButton;
    @NonNull
    public final TextView callTextViewTitle;

    private VoipCallsFragmentReviewStarsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier callBottomBarrier,
            @NonNull Button callButtonSend,
            @NonNull ImageView callImageViewLogo,
            @NonNull TextView callRateDescription,
            @NonNull RatingChoice callRatingBar,
            @NonNull Button callTextViewSkipButton,
            @NonNull TextView callTextViewTitle) {
        this.rootView = rootView;
        this.callBottomBarrier = callBottomBarrier;
        this.callButtonSend = callButtonSend;
        this.callImageViewLogo = callImageViewLogo;
        this.callRateDescription = callRateDescription;
        this.callRatingBar = callRatingBar;
        this.callTextViewSkipButton = callTextViewSkipButton;
        this.callTextViewTitle = callTextViewTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoipCallsFragmentReviewStarsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params come from a container, and the root is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoipCallsFragmentReviewStarsBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false, so the inflater uses parent only to build layout params
        // and returns the inflated view itself. Attaching separately below keeps the returned root
        // the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.voip_calls_fragment_review_stars, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoipCallsFragmentReviewStarsBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when the chain stops it holds the ID of the first
        // view that was not found.
        int id;
        // Every failed null check falls through to the break below. Only the innermost branch
        // returns, so control reaches the code after this block only when some lookup returned
        // null.
        missingId:
        {
            id = R.id.call_bottom_barrier;
            // findChildViewById searches rootView's children and their descendants, and yields
            // null when none carries the ID.
            Barrier callBottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (callBottomBarrier != null) {
                id = R.id.call_button_send;
                Button callButtonSend = ViewBindings.findChildViewById(rootView, id);
                if (callButtonSend != null) {
                    id = R.id.call_image_view_logo;
                    ImageView callImageViewLogo = ViewBindings.findChildViewById(rootView, id);
                    if (callImageViewLogo != null) {
                        id = R.id.call_rate_description;
                        TextView callRateDescription = ViewBindings.findChildViewById(rootView, id);
                        if (callRateDescription != null) {
                            id = R.id.call_rating_bar;
                            RatingChoice callRatingBar = ViewBindings.findChildViewById(rootView, id);
                            if (callRatingBar != null) {
                                id = R.id.call_text_view_skip_button;
                                Button callTextViewSkipButton = ViewBindings.findChildViewById(rootView, id);
                                if (callTextViewSkipButton != null) {
                                    id = R.id.call_text_view_title;
                                    TextView callTextViewTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (callTextViewTitle != null) {
                                        // This line assumes the inflated root is a
                                        // ConstraintLayout. Any other root type throws
                                        // ClassCastException here instead of a missing-view error.
                                        return new VoipCallsFragmentReviewStarsBinding((ConstraintLayout) rootView, callBottomBarrier,
                                                callButtonSend, callImageViewLogo, callRateDescription, callRatingBar,
                                                callTextViewSkipButton, callTextViewTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if the send button is absent, id was set to call_button_send just before
        // its lookup returned null, so the message carries that resource name.
        String missingId_ = rootView.getResources().getResourceName(id);
        // Failing here surfaces a layout mismatch at bind time, instead of as a null field
        // dereferenced later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
