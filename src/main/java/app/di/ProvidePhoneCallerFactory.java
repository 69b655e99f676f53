/*
 * Dagger factory that turns a PhoneDialer from its provider into a PhoneCaller by calling
 * AppModule2.provideNativeCallManagerApi. get() reads the provider on each call and delegates to
 * the static providePhoneCaller, which throws a NullPointerException rather than inject a null
 * module result.
 */
package app.di;

import app.ride.api.PhoneCaller;
import app.ride.ui.PhoneDialer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePhoneCallerFactory implements Factory {
    private final AppModule2 component;
    private final Provider phoneDialerProvider;

    public ProvidePhoneCallerFactory(AppModule2 appModule2, Provider provider) {
        this.component = appModule2;
        this.phoneDialerProvider = provider;
    }

    public static ProvidePhoneCallerFactory create(AppModule2 appModule2, Provider provider) {
        return new ProvidePhoneCallerFactory(appModule2, provider);
    }

    public static PhoneCaller providePhoneCaller(AppModule2 appModule2, PhoneDialer phoneDialer) {
        return Preconditions.checkNotNullFromProvides(appModule2.provideNativeCallManagerApi(phoneDialer));
    }

    @Override
    public PhoneCaller get() {
        return providePhoneCaller(this.component, (PhoneDialer) this.phoneDialerProvider.get());
    }
}
