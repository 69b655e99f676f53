/*
 * Inflates a layout and binds its ConstraintLayout root and five descendant views, including the
 * thumb-down and thumb-up buttons, into final fields. inflate always routes through bind, which
 * looks each view up once in field order and throws on the first one it cannot find. As a result,
 * every field of a returned instance is non-null.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.messenger.voip_calls.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoipCallsFragmentReviewThumbsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button callButtonThumbDown;
    @NonNull
    public final Button callButtonThumbUp;
    @NonNull
    public final ImageView callImageViewLogo;
    @NonNull
    public final Button callTextViewSkipButton;
    @NonNull
    public final TextView callTextViewTitle;

    private VoipCallsFragmentReviewThumbsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button callButtonThumbDown,
            @NonNull Button callButtonThumbUp,
            @NonNull ImageView callImageViewLogo,
            @NonNull Button callTextViewSkipButton,
            @NonNull TextView callTextViewTitle) {
        this.rootView = rootView;
        this.callButtonThumbDown = callButtonThumbDown;
        this.callButtonThumbUp = callButtonThumbUp;
        this.callImageViewLogo = callImageViewLogo;
        this.callTextViewSkipButton = callTextViewSkipButton;
        this.callTextViewTitle = callTextViewTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoipCallsFragmentReviewThumbsBinding inflate(@NonNull LayoutInflater inflater) {
        // This convenience overload uses no parent and no attachment, so the caller must add
        // getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoipCallsFragmentReviewThumbsBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout's root even when
        // parent is given. In that case parent only supplies layout params.
        View root = inflater.inflate(R.layout.voip_calls_fragment_review_thumbs, parent, false);
        // When attachToParent is true, parent is dereferenced, so a null parent here throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoipCallsFragmentReviewThumbsBinding bind(@NonNull View rootView) {
        // Records which ID is being looked up, so the failure path can name it.
        int id;
        missingId:
        {
            id = R.id.call_button_thumb_down;
            // A null result means no descendant of rootView has this ID. The chain then skips to
            // the break without trying the later IDs.
            Button callButtonThumbDown = ViewBindings.findChildViewById(rootView, id);
            if (callButtonThumbDown != null) {
                id = R.id.call_button_thumb_up;
                Button callButtonThumbUp = ViewBindings.findChildViewById(rootView, id);
                if (callButtonThumbUp != null) {
                    id = R.id.call_image_view_logo;
                    ImageView callImageViewLogo = ViewBindings.findChildViewById(rootView, id);
                    if (callImageViewLogo != null) {
                        id = R.id.call_text_view_skip_button;
                        Button callTextViewSkipButton = ViewBindings.findChildViewById(rootView, id);
                        if (callTextViewSkipButton != null) {
                            id = R.id.call_text_view_title;
                            TextView callTextViewTitle = ViewBindings.findChildViewById(rootView, id);
                            if (callTextViewTitle != null) {
                                // Reached only after all five lookups succeed. The cast requires
                                // the root view to be a ConstraintLayout.
                                return new VoipCallsFragmentReviewThumbsBinding((ConstraintLayout) rootView, callButtonThumbDown,
                                        callButtonThumbUp, callImageViewLogo, callTextViewSkipButton,
                                        callTextViewTitle);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // If the thumb-up button were missing, id would still equal call_button_thumb_up here. The
        // thumb-down lookup succeeded, and the chain stopped right after id was set to the
        // thumb-up ID.
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
