/*
 * Binds the support chat webview layout, whose only required child is the web view exposed as
 * supportWebView. inflate and bind are the two ways in. bind checks that one lookup and then wraps
 * the ConstraintLayout root.
 */
package com.obsazo.taxi.rides.feature.support_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obsazo.taxi.rides.R;

/**
 * View binding of layout/features_support_chat_webview_fragment.xml, written as the generated ones are: bind() looks each view up by
 * its id and fails with the name of the first one missing.
 */
public final class FeaturesSupportChatWebviewFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView supportWebView;

    /**
     * Private, so an instance exists only after bind has found the web view.
     */
    private FeaturesSupportChatWebviewFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull WebView supportWebView) {
        this.rootView = rootView;
        this.supportWebView = supportWebView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeaturesSupportChatWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeaturesSupportChatWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params, then attaches only when asked. A true flag
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.features_support_chat_webview_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeaturesSupportChatWebviewFragmentBinding bind(@NonNull View rootView) {
        // With a single lookup, any failure here reports support_web_view.
        int id;
        missingId: {
            WebView supportWebView = ViewBindings.findChildViewById(rootView, id = R.id.support_web_view);
            if (supportWebView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root of the inflated tree is not a
            // ConstraintLayout.
            return new FeaturesSupportChatWebviewFragmentBinding((ConstraintLayout) rootView, supportWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
