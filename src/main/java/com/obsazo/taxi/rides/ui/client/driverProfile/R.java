package com.obsazo.taxi.rides.ui.client.driverProfile;

/**
 * The resources the code of this package reads through R, each pointing at the app's R
 * (aapt writes the whole R for the app package only).
 */
public final class R {
    public static final class id {
        public static final int callButton = com.obsazo.taxi.rides.R.id.callButton;
        public static final int titleText = com.obsazo.taxi.rides.R.id.titleText;
        private id() {}
    }

    public static final class string {
        public static final int view_more = com.obsazo.taxi.rides.R.string.view_more;
        private string() {}
    }

    private R() {}
}
