package design;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class MessengerIcons {
    public static final int bluetoothIcon = R.drawable.bluetooth_icon;
    public static final int callIcon = R.drawable.call_icon;
    public static final int earpieceIcon = R.drawable.earpiece_icon;
    public static final int speakerIcon = R.drawable.speaker_icon;
    public static final int wiredHeadsetIcon = R.drawable.wired_headset_icon;

    private MessengerIcons() {}
}
