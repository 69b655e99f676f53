/*
 * Holds static setters that fill the info dialog's injected fields, each writing one argument into
 * one field with no null check. The method names are used as they stand: injectPresenter sets
 * actionManager and injectActivity sets app. Those fields must stay public, since the dialog lives
 * in another package.
 */
package app.di.dialogs;

import app.actions.ActionRouter;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.customViews.dialogs.SimpleInfoDialog;
import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class SimpleInfoDialogInjector implements MembersInjector<SimpleInfoDialog> {

    public static void injectPresenter(SimpleInfoDialog instance, ActionRouter dialogPresenter) {
        instance.actionManager = dialogPresenter;
    }

    public static void injectActivity(SimpleInfoDialog instance, MainApplication mainApplication) {
        instance.app = mainApplication;
    }

    public static void injectGson(SimpleInfoDialog instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectDataRepository(SimpleInfoDialog instance, UserProfileStore userProfileStore) {
        instance.user = userProfileStore;
    }
}
