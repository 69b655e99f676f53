/*
 * Wraps the inflated chat-unavailable layout in an object that holds typed references to its
 * toolbar frame, call button, back button and two error texts. Both inflate overloads funnel into
 * bind, and a view inflated elsewhere can also go to bind directly. bind looks up each child once,
 * in a fixed order. It either builds the holder or throws naming the first child it could not
 * find, so a binding never holds a null view.
 */
package com.obsazo.taxi.rides.messenger.chat.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.messenger.chat.ChatResources;

public final class FragmentChatUnavailableBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout chatUnavailableToolbarFrame;

    @NonNull
    public final Button conversationButtonCall;

    @NonNull
    public final AppCompatImageView conversationIvBackButton;

    @NonNull
    public final TextView conversationTvErrorSubtitle;

    @NonNull
    public final TextView conversationTvErrorTitle;

    private FragmentChatUnavailableBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout chatUnavailableToolbarFrame, @NonNull Button conversationButtonCall,
            @NonNull AppCompatImageView conversationIvBackButton, @NonNull TextView conversationTvErrorSubtitle,
            @NonNull TextView conversationTvErrorTitle) {
        this.rootView = rootView;
        this.chatUnavailableToolbarFrame = chatUnavailableToolbarFrame;
        this.conversationButtonCall = conversationButtonCall;
        this.conversationIvBackButton = conversationIvBackButton;
        this.conversationTvErrorSubtitle = conversationTvErrorSubtitle;
        this.conversationTvErrorTitle = conversationTvErrorTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChatUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatUnavailableBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with false even when attaching was asked for, so the parent only
        // supplies layout params here. Attaching is done by addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(ChatResources.layout.fragment_chat_unavailable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatUnavailableBinding bind(@NonNull View rootView) {
        // id holds the id of the view being looked up, so the error names the missing one
        int id;
        id = ChatResources.ViewIds.chatUnavailableToolbarFrame;
        FrameLayout chatUnavailableToolbarFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);

        // Each lookup runs only after every earlier one succeeded. The first null skips the rest
        // and drops out of the nesting to the throw, with id still holding the failed lookup's id.
        if (chatUnavailableToolbarFrame != null) {

            id = ChatResources.ViewIds.conversation_button_call;
            Button conversationButtonCall = (Button) ViewBindings.findChildViewById(rootView, id);

            if (conversationButtonCall != null) {

                id = ChatResources.ViewIds.conversationIvBackButton;
                AppCompatImageView conversationIvBackButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);

                if (conversationIvBackButton != null) {

                    id = ChatResources.ViewIds.conversationTvErrorSubtitle;
                    TextView conversationTvErrorSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);

                    if (conversationTvErrorSubtitle != null) {

                        id = ChatResources.ViewIds.conversationTvErrorTitle;
                        TextView conversationTvErrorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);

                        if (conversationTvErrorTitle != null) {
                            // The root must be a ConstraintLayout for this cast to succeed; any
                            // other type ends in ClassCastException rather than the missing-view
                            // error.
                            return new FragmentChatUnavailableBinding((ConstraintLayout) rootView,
                                    chatUnavailableToolbarFrame, conversationButtonCall, conversationIvBackButton,
                                    conversationTvErrorSubtitle, conversationTvErrorTitle);
                        }
                    }
                }
            }
        }
        // Example: if the toolbar frame and call button are found but the back button is not, id
        // was last set to conversationIvBackButton's id, and getResourceName turns it into the
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
