/*
 * createFactoryProvider wraps one ScreenHolderFactory in an InstanceFactory, so every get returns
 * that same adapter, while each create call builds a new PhotoCheckPresenter2 through
 * ScreenFactory.createScreen with fresh provider values.
 */
package app.photocheck2;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import infopanel.model.ScreenParams;

/**
 * Exposes ScreenFactory as PhotoCheckPresenter2.Factory, so callers only pass ScreenParams.
 */
public final class ScreenHolderFactory implements PhotoCheckPresenter2.Factory {
    private final ScreenFactory screenProvider;

    ScreenHolderFactory(ScreenFactory screenProvider) {
        this.screenProvider = screenProvider;
    }

    public static Provider createFactoryProvider(ScreenFactory screenProvider) {
        return InstanceFactory.create(new ScreenHolderFactory(screenProvider));
    }

    @Override
    public PhotoCheckPresenter2 create(ScreenParams params) {
        return screenProvider.createScreen(params);
    }
}
