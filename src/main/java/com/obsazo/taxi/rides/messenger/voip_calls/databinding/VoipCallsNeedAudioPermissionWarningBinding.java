/*
 * Inflates a layout and binds its ConstraintLayout root, two buttons, an image and two text views
 * into final fields for direct access. Callers use either inflate overload, or bind on an already
 * inflated view, and every path ends in bind. bind checks the five views one after another and
 * throws on the first one that is absent. A returned instance therefore never holds a null view.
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

public final class VoipCallsNeedAudioPermissionWarningBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button voipCallsNeedAudioButtonClose;
    @NonNull
    public final Button voipCallsNeedAudioButtonGoToSettings;
    @NonNull
    public final ImageView voipCallsNeedAudioLogo;
    @NonNull
    public final TextView voipCallsNeedAudioTextviewDescription;
    @NonNull
    public final TextView voipCallsNeedAudioTextviewTitle;

    private VoipCallsNeedAudioPermissionWarningBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button voipCallsNeedAudioButtonClose,
            @NonNull Button voipCallsNeedAudioButtonGoToSettings,
            @NonNull ImageView voipCallsNeedAudioLogo,
            @NonNull TextView voipCallsNeedAudioTextviewDescription,
            @NonNull TextView voipCallsNeedAudioTextviewTitle) {
        this.rootView = rootView;
        this.voipCallsNeedAudioButtonClose = voipCallsNeedAudioButtonClose;
        this.voipCallsNeedAudioButtonGoToSettings = voipCallsNeedAudioButtonGoToSettings;
        this.voipCallsNeedAudioLogo = voipCallsNeedAudioLogo;
        this.voipCallsNeedAudioTextviewDescription = voipCallsNeedAudioTextviewDescription;
        this.voipCallsNeedAudioTextviewTitle = voipCallsNeedAudioTextviewTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VoipCallsNeedAudioPermissionWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a container. The root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VoipCallsNeedAudioPermissionWarningBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches here. Passing parent only lets it create fitting layout
        // params, and the returned value is always the layout's own root.
        View root = inflater.inflate(R.layout.voip_calls_need_audio_permission_warning, parent, false);
        // Attaching is a separate step after inflation and needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VoipCallsNeedAudioPermissionWarningBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the failure message can name exactly the lookup that returned
        // null.
        int id;
        // Nested null checks fall out of this block to the break. The only return is at the
        // innermost level, after all five views are found.
        missingId:
        {
            id = R.id.voip_calls_need_audio_button_close;
            Button voipCallsNeedAudioButtonClose = ViewBindings.findChildViewById(rootView, id);
            if (voipCallsNeedAudioButtonClose != null) {
                id = R.id.voip_calls_need_audio_button_go_to_settings;
                // Searched only if the close button was found. The lookups never continue past the
                // first absent view.
                Button voipCallsNeedAudioButtonGoToSettings = ViewBindings.findChildViewById(rootView, id);
                if (voipCallsNeedAudioButtonGoToSettings != null) {
                    id = R.id.voip_calls_need_audio_logo;
                    ImageView voipCallsNeedAudioLogo = ViewBindings.findChildViewById(rootView, id);
                    if (voipCallsNeedAudioLogo != null) {
                        id = R.id.voip_calls_need_audio_textview_description;
                        TextView voipCallsNeedAudioTextviewDescription = ViewBindings.findChildViewById(rootView, id);
                        if (voipCallsNeedAudioTextviewDescription != null) {
                            id = R.id.voip_calls_need_audio_textview_title;
                            TextView voipCallsNeedAudioTextviewTitle = ViewBindings.findChildViewById(rootView, id);
                            if (voipCallsNeedAudioTextviewTitle != null) {
                                // The cast requires a ConstraintLayout root. Another root type
                                // raises ClassCastException rather than the missing-view error.
                                return new VoipCallsNeedAudioPermissionWarningBinding((ConstraintLayout) rootView,
                                        voipCallsNeedAudioButtonClose, voipCallsNeedAudioButtonGoToSettings,
                                        voipCallsNeedAudioLogo, voipCallsNeedAudioTextviewDescription,
                                        voipCallsNeedAudioTextviewTitle);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // If the close and settings buttons are present but the logo is absent, id equals
        // voip_calls_need_audio_logo at this point, and that name ends up in the message.
        String missingId_ = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
    }
}
