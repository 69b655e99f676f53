package app.di.ridesmisc;

public abstract class NotificationIds {
    /**
     * Compile-time constants are inlined into callers, so changing a value means recompiling every
     * class that uses it.
     */
    public static final int notificationItemId = 2131363319;
    public static final int notificationListId = 2131363314;
}
