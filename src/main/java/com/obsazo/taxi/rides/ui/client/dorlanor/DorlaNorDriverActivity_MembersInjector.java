/*
 * Static setter that writes a DorlaNorContract.Presenter into DorlaNorDriverActivity's presenter
 * field, with no null check.
 */
package com.obsazo.taxi.rides.ui.client.dorlanor;

import dagger.MembersInjector;

public abstract class DorlaNorDriverActivity_MembersInjector implements MembersInjector {

    public static void injectRouter(DorlaNorDriverActivity instance, DorlaNorContract.Presenter router) {
        instance.presenter = router;
    }
}
