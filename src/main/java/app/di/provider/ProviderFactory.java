/*
 * Provider that builds a new DriverNavigatorTransitions from the PreferenceCleaner read from its
 * wrapped provider on every get(); newInstance builds one directly from a given PreferenceCleaner.
 */
package app.di.provider;

import app.prefs.PreferenceCleaner;

import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    private final Provider provider;

    public ProviderFactory(Provider preferences) {
        this.provider = preferences;
    }

    @Override
    public DriverNavigatorTransitions get() {
        return newInstance((PreferenceCleaner)(provider.get()));
    }

    public static ProviderFactory create(Provider preferences) {
        return new ProviderFactory(preferences);
    }

    public static DriverNavigatorTransitions newInstance(PreferenceCleaner preferences) {
        return new DriverNavigatorTransitions(preferences);
    }
}
