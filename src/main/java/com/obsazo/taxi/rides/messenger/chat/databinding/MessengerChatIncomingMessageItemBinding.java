/*
 * Wraps one incoming chat message row in an object with typed references to the avatar, rating
 * bar, rating text, message text, time and username views. inflate inflates the row layout and
 * passes its root to bind, and an already inflated row can be passed to bind directly. bind looks
 * up the six children in a fixed order. It either returns a holder with every field set or throws
 * naming the first child it could not find.
 */
package com.obsazo.taxi.rides.messenger.chat.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.core.ui.rating.RatingBar;
import com.obsazo.taxi.rides.messenger.chat.ChatResources;

public final class MessengerChatIncomingMessageItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView incomingMessageItemImageviewAvatar;

    /**
     * This is the project's own RatingBar from the core ui rating package, so the lookup below
     * casts to that type.
     */
    @NonNull
    public final RatingBar incomingMessageItemRatingbar;

    @NonNull
    public final TextView incomingMessageItemTextviewRating;

    @NonNull
    public final TextView incomingMessageItemTextviewText;

    @NonNull
    public final TextView incomingMessageItemTextviewTime;

    @NonNull
    public final TextView incomingMessageItemTextviewUsername;

    private MessengerChatIncomingMessageItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView incomingMessageItemImageviewAvatar, @NonNull RatingBar incomingMessageItemRatingbar,
            @NonNull TextView incomingMessageItemTextviewRating, @NonNull TextView incomingMessageItemTextviewText,
            @NonNull TextView incomingMessageItemTextviewTime, @NonNull TextView incomingMessageItemTextviewUsername) {
        this.rootView = rootView;
        this.incomingMessageItemImageviewAvatar = incomingMessageItemImageviewAvatar;
        this.incomingMessageItemRatingbar = incomingMessageItemRatingbar;
        this.incomingMessageItemTextviewRating = incomingMessageItemTextviewRating;
        this.incomingMessageItemTextviewText = incomingMessageItemTextviewText;
        this.incomingMessageItemTextviewTime = incomingMessageItemTextviewTime;
        this.incomingMessageItemTextviewUsername = incomingMessageItemTextviewUsername;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessengerChatIncomingMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the row gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessengerChatIncomingMessageItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and then calling addView lets the parent supply layout params while
        // attaching stays under this method's control. A true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(ChatResources.layout.messenger_chat_incoming_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessengerChatIncomingMessageItemBinding bind(@NonNull View rootView) {
        // id holds the id of the view being looked up, so the error names the missing one
        int id;
        id = ChatResources.ViewIds.incoming_message_item_imageview_avatar;
        ImageView incomingMessageItemImageviewAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);

        // The six checks nest so that each lookup runs only after the previous one succeeded. A
        // null at any depth leaves every later view unlooked and drops to the throw, with id
        // naming that lookup.
        if (incomingMessageItemImageviewAvatar != null) {

            id = ChatResources.ViewIds.incoming_message_item_ratingbar;
            // If the view with this id is another widget type, the cast throws ClassCastException
            // instead of reporting a missing view.
            RatingBar incomingMessageItemRatingbar = (RatingBar) ViewBindings.findChildViewById(rootView, id);

            if (incomingMessageItemRatingbar != null) {

                id = ChatResources.ViewIds.incoming_message_item_textview_rating;
                TextView incomingMessageItemTextviewRating = (TextView) ViewBindings.findChildViewById(rootView, id);

                if (incomingMessageItemTextviewRating != null) {

                    id = ChatResources.ViewIds.incoming_message_item_textview_text;
                    TextView incomingMessageItemTextviewText = (TextView) ViewBindings.findChildViewById(rootView, id);

                    if (incomingMessageItemTextviewText != null) {

                        id = ChatResources.ViewIds.incoming_message_item_textview_time;
                        TextView incomingMessageItemTextviewTime = (TextView) ViewBindings.findChildViewById(rootView, id);

                        if (incomingMessageItemTextviewTime != null) {

                            id = ChatResources.ViewIds.incoming_message_item_textview_username;
                            TextView incomingMessageItemTextviewUsername = (TextView) ViewBindings.findChildViewById(rootView, id);

                            if (incomingMessageItemTextviewUsername != null) {
                                // Reached only when all six lookups returned non-null, which is
                                // what lets every field carry @NonNull. The root must be a
                                // ConstraintLayout for this cast.
                                return new MessengerChatIncomingMessageItemBinding((ConstraintLayout) rootView,
                                        incomingMessageItemImageviewAvatar, incomingMessageItemRatingbar,
                                        incomingMessageItemTextviewRating, incomingMessageItemTextviewText,
                                        incomingMessageItemTextviewTime, incomingMessageItemTextviewUsername);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the avatar, rating bar and rating text are found but the message text is
        // not, id still holds incoming_message_item_textview_text's id, and the exception message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
