package com.obsazo.taxi.rides.feature.support_chat;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int features_chat_rate_operator_dialog = com.obsazo.taxi.rides.R.layout.features_chat_rate_operator_dialog;
        public static final int features_support_chat_unavailable_fragment = com.obsazo.taxi.rides.R.layout.features_support_chat_unavailable_fragment;
        public static final int features_support_chat_webview_fragment = com.obsazo.taxi.rides.R.layout.features_support_chat_webview_fragment;
        public static final int features_webim_chat_fragment = com.obsazo.taxi.rides.R.layout.features_webim_chat_fragment;
        private layout() {}
    }

    private R() {}
}
