/*
 * Static helpers that write injected dependencies straight into fields of
 * NotNotifyAboutNewFreeOrderDialog, one field per method; those fields must be visible to this
 * class, and nothing here checks that each helper runs before the dialog uses its field.
 */
package app.ui.dialog;

import features.FeatureToggler;
import app.notification.NotificationDisplayer;
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings;
import com.obsazo.taxi.rides.ui.driver.newfreeorder.notnotifydialog.NotNotifyAboutNewFreeOrderDialog;
import dagger.MembersInjector;

public abstract class NotNotifyDialogBinder implements MembersInjector {
    /**
     * Each helper overwrites its field, so a second call replaces the earlier value.
     */
    public static void bindDialogFreeOrderMode(
            NotNotifyAboutNewFreeOrderDialog instance, FeatureToggler feature
    ) {
        instance.extraHelper = feature;
    }

    public static void bindDialogCitySettings(
            NotNotifyAboutNewFreeOrderDialog instance, CityNotificationSettings settings
    ) {
        instance.notificationSettings = settings;
    }

    public static void bindDialogNotifyPolicy(
            NotNotifyAboutNewFreeOrderDialog instance, NotificationDisplayer policy
    ) {
        instance.pushNotificationManager = policy;
    }
}
