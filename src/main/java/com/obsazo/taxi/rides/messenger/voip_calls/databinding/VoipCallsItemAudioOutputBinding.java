/*
 * Binds a list-item layout: the ConstraintLayout root, an icon and a title, each held in a final
 * field. Creation goes through inflate and then bind. bind throws instead of returning if either
 * child view is missing.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obsazo.taxi.rides.messenger.voip_calls.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VoipCallsItemAudioOutputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, exposing the layout root under a public name as well.
     */
    @NonNull
    public final ConstraintLayout outputConstraintlayoutRoot;
    @NonNull
    public final ImageView outputImageviewIcon;
    @NonNull
    public final TextView outputTextviewTitle;

    private VoipCallsItemAudioOutputBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout outputConstraintlayoutRoot,
            @NonNull ImageView outputImageviewIcon,
            @NonNull TextView outputTextviewTitle) {
        this.rootView = rootView;
        this.outputConstraintlayoutRoot = outputConstraintlayoutRoot;
        this.outputImageviewIcon = outputImageviewIcon;
        this.outputTextviewTitle = outputTextviewTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoipCallsItemAudioOutputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoipCallsItemAudioOutputBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.voip_calls_item_audio_output, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoipCallsItemAudioOutputBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Taken by casting the root itself rather than by lookup, so it cannot be missing and
            // is set before any ID check. A root that is not a ConstraintLayout throws
            // ClassCastException here.
            ConstraintLayout outputConstraintlayoutRoot = (ConstraintLayout) rootView;
            // Only the two children are searched for, in this order, so an absent icon is reported
            // even when the title is also absent.
            id = R.id.output_imageview_icon;
            ImageView outputImageviewIcon = ViewBindings.findChildViewById(rootView, id);
            if (outputImageviewIcon != null) {
                id = R.id.output_textview_title;
                TextView outputTextviewTitle = ViewBindings.findChildViewById(rootView, id);
                if (outputTextviewTitle != null) {
                    // rootView is passed twice: once as the private root and once as
                    // outputConstraintlayoutRoot.
                    return new VoipCallsItemAudioOutputBinding((ConstraintLayout) rootView, outputConstraintlayoutRoot,
                            outputImageviewIcon, outputTextviewTitle);
                }
            }
            break missingId;
        }
        String missingId_ = rootView.getResources().getResourceName(id);
        // A missing child surfaces as a NullPointerException naming the resource. For example, it
        // names output_textview_title when the icon exists but the title does not.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
