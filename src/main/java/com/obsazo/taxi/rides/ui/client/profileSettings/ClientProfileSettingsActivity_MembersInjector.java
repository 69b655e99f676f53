/*
 * Static setters that write a Gson and a ProfileSettingsContract.Presenter into
 * ClientProfileSettingsActivity fields, without null checks.
 */
package com.obsazo.taxi.rides.ui.client.profileSettings;

import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class ClientProfileSettingsActivity_MembersInjector implements MembersInjector {

    public static void injectGson(ClientProfileSettingsActivity instance, Gson router) {
        // The Gson is stored in the field named newGson.
        instance.newGson = router;
    }

    public static void injectRouter(ClientProfileSettingsActivity instance, ProfileSettingsContract.Presenter router) {
        instance.presenter = router;
    }
}
