/*
 * Gives typed access to the seven child views of the webim chat fragment layout: an edit text, a
 * recycler view, an error text view and four views kept as plain View. Both inflate overloads
 * create the tree and hand it to bind. bind runs the seven lookups in a fixed order and builds the
 * binding only after the last one succeeds, so no field is ever null. The four plain View fields
 * offer only View methods unless the caller casts them.
 */
package com.obsazo.taxi.rides.feature.support_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/features_webim_chat_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturesWebimChatFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText chatFragmentEdittext;

    @NonNull
    public final RecyclerView chatFragmentRecyclerview;

    @NonNull
    public final TextView chatFragmentTextviewOnerrortext;

    /**
     * vOverlay, vSend, vRetry and chatFragmentMediaAttach are declared as View, so any widget type
     * carrying the matching id passes the lookup.
     */
    @NonNull
    public final View vOverlay;

    @NonNull
    public final View vSend;

    @NonNull
    public final View vRetry;

    @NonNull
    public final View chatFragmentMediaAttach;

    /**
     * Called only from bind, once all seven views were found.
     */
    private FeaturesWebimChatFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText chatFragmentEdittext, @NonNull RecyclerView chatFragmentRecyclerview, @NonNull TextView chatFragmentTextviewOnerrortext, @NonNull View vOverlay, @NonNull View vSend, @NonNull View vRetry, @NonNull View chatFragmentMediaAttach) {
        this.rootView = rootView;
        this.chatFragmentEdittext = chatFragmentEdittext;
        this.chatFragmentRecyclerview = chatFragmentRecyclerview;
        this.chatFragmentTextviewOnerrortext = chatFragmentTextviewOnerrortext;
        this.vOverlay = vOverlay;
        this.vSend = vSend;
        this.vRetry = vRetry;
        this.chatFragmentMediaAttach = chatFragmentMediaAttach;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturesWebimChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturesWebimChatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params without attaching. Attaching happens below
        // on request, and then the parent must not be null.
        View root = inflater.inflate(R.layout.features_webim_chat_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturesWebimChatFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a break leaves id at the failing view. Example: a
        // layout missing both v_overlay and v_retry stops at the fourth lookup, so the message
        // names v_overlay and v_send is never searched.
        int id;
        missingId: {
            EditText chatFragmentEdittext = ViewBindings.findChildViewById(rootView, id = R.id.chat_fragment_edittext);
            if (chatFragmentEdittext == null) {
                break missingId;
            }

            RecyclerView chatFragmentRecyclerview = ViewBindings.findChildViewById(rootView, id = R.id.chat_fragment_recyclerview);
            if (chatFragmentRecyclerview == null) {
                break missingId;
            }

            TextView chatFragmentTextviewOnerrortext = ViewBindings.findChildViewById(rootView, id = R.id.chat_fragment_textview_onerrortext);
            if (chatFragmentTextviewOnerrortext == null) {
                break missingId;
            }

            View vOverlay = ViewBindings.findChildViewById(rootView, id = R.id.v_overlay);
            if (vOverlay == null) {
                break missingId;
            }

            View vSend = ViewBindings.findChildViewById(rootView, id = R.id.v_send);
            if (vSend == null) {
                break missingId;
            }

            View vRetry = ViewBindings.findChildViewById(rootView, id = R.id.v_retry);
            if (vRetry == null) {
                break missingId;
            }

            View chatFragmentMediaAttach = ViewBindings.findChildViewById(rootView, id = R.id.chat_fragment_media_attach);
            if (chatFragmentMediaAttach == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new FeaturesWebimChatFragmentBinding((ConstraintLayout) rootView, chatFragmentEdittext, chatFragmentRecyclerview, chatFragmentTextviewOnerrortext, vOverlay, vSend, vRetry, chatFragmentMediaAttach);
        }
        // Builds the message from the full resource name, such as package:id/v_overlay.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
