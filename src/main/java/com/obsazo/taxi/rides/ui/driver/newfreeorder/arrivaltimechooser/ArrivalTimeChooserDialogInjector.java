/*
 * Assigns the arrival-time view-model factory to the dialog's viewModelFactory field, with no null
 * check. ArrivalTimeChooserComponent calls this from injectDialog.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder.arrivaltimechooser;

public abstract class ArrivalTimeChooserDialogInjector implements dagger.MembersInjector<LorvoVioTenderArrivalTimeChooserDialog> {
    public static void injectFactory(LorvoVioTenderArrivalTimeChooserDialog instance, ArrivalTimeChooserViewModel.ViewModelFactory factory) {
        instance.viewModelFactory = factory;
    }
}
