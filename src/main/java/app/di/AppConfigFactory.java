/*
 * Builds a SoundVibrator from an AppConfiguration by calling AppModule2.provideAudioPlayer. It
 * fetches the configuration from its provider on every get() call, and the not-null check rejects
 * a null result from the module.
 */
package app.di;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import feedback.vibration.SoundVibrator;
import javax.inject.Provider;

public final class AppConfigFactory implements dagger.internal.Factory {
    private final AppModule2 module;
    private final Provider provider;

    public AppConfigFactory(AppModule2 module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AppConfigFactory create(AppModule2 module, Provider provider) {
        return new AppConfigFactory(module, provider);
    }

    public static SoundVibrator provideAppConfig(AppModule2 module, AppConfiguration appConfiguration) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAudioPlayer(appConfiguration));
    }

    @Override
    public SoundVibrator get() {
        // A provider that yields something other than an AppConfiguration fails at this cast with
        // a ClassCastException.
        return provideAppConfig(module, (AppConfiguration) provider.get());
    }
}
