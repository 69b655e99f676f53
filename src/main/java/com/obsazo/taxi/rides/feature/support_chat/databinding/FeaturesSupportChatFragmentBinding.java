/*
 * Holds typed references to the progress bar, toolbar and container frame of the support chat
 * fragment layout, all found under a ConstraintLayout root. The two inflate overloads create the
 * view tree and then call bind. bind on its own serves a tree that already exists, such as one a
 * fragment inflated itself. The fields are final, so a re-created view needs a new binding built
 * on the new tree.
 */
package com.obsazo.taxi.rides.feature.support_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/features_support_chat_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturesSupportChatFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar chatSupportLoader;

    @NonNull
    public final MaterialToolbar chatSupportToolbar;

    @NonNull
    public final FrameLayout supportChatContainerLayout;

    /**
     * Reached only from bind, after all three lookups succeeded.
     */
    private FeaturesSupportChatFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar chatSupportLoader, @NonNull MaterialToolbar chatSupportToolbar, @NonNull FrameLayout supportChatContainerLayout) {
        this.rootView = rootView;
        this.chatSupportLoader = chatSupportLoader;
        this.chatSupportToolbar = chatSupportToolbar;
        this.supportChatContainerLayout = supportChatContainerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturesSupportChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root carries no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturesSupportChatFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false here the inflater never adds the root itself. It is added below only on
        // request, and then the parent must be non-null.
        View root = inflater.inflate(R.layout.features_support_chat_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturesSupportChatFragmentBinding bind(@NonNull View rootView) {
        // id is overwritten by each lookup before its check, so after a break it holds the missing
        // view. With the toolbar absent, the walk stops there and the container is never searched.
        int id;
        missingId: {
            ProgressBar chatSupportLoader = ViewBindings.findChildViewById(rootView, id = R.id.chat_support_loader);
            if (chatSupportLoader == null) {
                break missingId;
            }

            MaterialToolbar chatSupportToolbar = ViewBindings.findChildViewById(rootView, id = R.id.chat_support_toolbar);
            if (chatSupportToolbar == null) {
                break missingId;
            }

            FrameLayout supportChatContainerLayout = ViewBindings.findChildViewById(rootView, id = R.id.support_chat_container_layout);
            if (supportChatContainerLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout.
            return new FeaturesSupportChatFragmentBinding((ConstraintLayout) rootView, chatSupportLoader, chatSupportToolbar, supportChatContainerLayout);
        }
        // The message ends with the resource's full name, for example
        // package:id/chat_support_toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
