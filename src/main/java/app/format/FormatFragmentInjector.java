/*
 * Sets a fragment's viewModelProvider field directly from a given Provider, so that field must
 * stay public for this package to assign it.
 */
package app.format;

import javax.inject.Provider;

import com.obsazo.taxi.rides.ui.format.FormatFragment;

import dagger.MembersInjector;

public abstract class FormatFragmentInjector implements MembersInjector {
    public static void injectFormatDetails(FormatFragment fragment, Provider viewModelProvider) {
        fragment.viewModelProvider = viewModelProvider;
    }
}
