/*
 * Binds the support chat unavailable layout, exposing its title and subtitle text views as fields
 * under a ConstraintLayout root. Both inflate overloads create the tree and pass it to bind. bind
 * looks up the two views and builds the binding only when both exist.
 */
package com.obsazo.taxi.rides.feature.support_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/features_support_chat_unavailable_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturesSupportChatUnavailableFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textTitle;

    /**
     * Only bind calls this, and only once both text views are in hand.
     */
    private FeaturesSupportChatUnavailableFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturesSupportChatUnavailableFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturesSupportChatUnavailableFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params but is not attached to here. With attachToParent true,
        // the parent must be non-null.
        View root = inflater.inflate(R.layout.features_support_chat_unavailable_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturesSupportChatUnavailableFragmentBinding bind(@NonNull View rootView) {
        // The subtitle is looked up before the title, so when both are absent the exception names
        // text_subtitle.
        int id;
        missingId: {
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id = R.id.text_subtitle);
            if (textSubtitle == null) {
                break missingId;
            }

            TextView textTitle = ViewBindings.findChildViewById(rootView, id = R.id.text_title);
            if (textTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FeaturesSupportChatUnavailableFragmentBinding((ConstraintLayout) rootView, textSubtitle, textTitle);
        }
        // Resolves the stored id to its full resource name, such as package:id/text_title, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
