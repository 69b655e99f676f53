/*
 * Static setters that each write one already-built dependency into a field of a
 * ClientCommonSettingsFragment. The class is abstract and declares only these static methods. Each
 * call overwrites its field without a null check: injectSettingsStorage fills appStructure,
 * injectSettingsApi fills backHandler and injectBaseDependency fills navDrawerController.
 */
package app.di.client;

import app.navigation.BackHandler;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.fragments.client.ultimateFragments.ClientCommonSettingsFragment;

import dagger.MembersInjector;

public abstract class ClientCommonSettingsMembersInjector implements MembersInjector<ClientCommonSettingsFragment> {

    public static void injectSettingsStorage(ClientCommonSettingsFragment instance, AppStructureManager appStructure) {
        instance.appStructure = appStructure;
    }

    public static void injectSettingsApi(ClientCommonSettingsFragment instance, BackHandler router) {
        instance.backHandler = router;
    }

    public static void injectBaseDependency(ClientCommonSettingsFragment instance, DrawerController navDrawerController) {
        instance.navDrawerController = navDrawerController;
    }
}
