package com.obsazo.taxi.rides.messenger.common;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class layout {
        public static final int messenger_api_host_item = com.obsazo.taxi.rides.R.layout.messenger_api_host_item;
        public static final int messenger_chat_api_hosts_dialog = com.obsazo.taxi.rides.R.layout.messenger_chat_api_hosts_dialog;
        private layout() {}
    }

    private R() {}
}
