/*
 * Two static setters give the driver settings fragment its dependencies: injectDataSource stores
 * the structure manager in appStructure and injectHelper the drawer controller in
 * navDrawerController, each with no null check and in either order.
 */
package driver.settings;

import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.fragments.driver.ultimateFragments.DriverCommonSettingsFragment;

import dagger.MembersInjector;

public abstract class DriverCommonSettingsMembersInjector implements MembersInjector {
    public static void injectDataSource(DriverCommonSettingsFragment driverCommonSettingsFragment,
            AppStructureManager appStructureManager) {
        driverCommonSettingsFragment.appStructure = appStructureManager;
    }

    public static void injectHelper(DriverCommonSettingsFragment driverCommonSettingsFragment,
            DrawerController drawerController) {
        driverCommonSettingsFragment.navDrawerController = drawerController;
    }
}
