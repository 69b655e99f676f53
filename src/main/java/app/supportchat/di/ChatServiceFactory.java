/*
 * Produces the support chat NotificationSource by delegating to a SupportChatModule instance held
 * directly. Its four inputs come from providers that get() resolves and casts on each call.
 */
package app.supportchat.di;

import android.content.Context;

import app.auth.AccountProvider;
import app.support.NotificationSource;
import app.util.DeviceInfo;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatServiceFactory implements Factory {
    private final SupportChatModule component;

    private final Provider contextProvider;

    private final Provider gsonProvider;

    private final Provider apiProvider;

    private final Provider cacheProvider;

    public ChatServiceFactory(
            SupportChatModule component,
            Provider contextProvider,
            Provider gsonProvider,
            Provider apiProvider,
            Provider cacheProvider) {
        this.component = component;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.apiProvider = apiProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ChatServiceFactory create(
            SupportChatModule component,
            Provider contextProvider,
            Provider gsonProvider,
            Provider apiProvider,
            Provider cacheProvider) {
        return new ChatServiceFactory(
                component, contextProvider, gsonProvider, apiProvider, cacheProvider);
    }

    /**
     * Static, so it can be used without a factory. The module's result passes through
     * checkNotNullFromProvides, which throws NullPointerException if provideSupportChatComponent
     * returns null.
     */
    public static NotificationSource provideChatService(SupportChatModule instance, Context context, Gson gson, AccountProvider apiProvider, DeviceInfo cacheProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideSupportChatComponent(context, gson, apiProvider, cacheProvider));
    }

    @Override
    public NotificationSource get() {
        // apiProvider must yield an AccountProvider and cacheProvider a DeviceInfo. In
        // SupportChatComponents this factory is wrapped in DoubleCheck, so get() runs only on the
        // first request per component.
        return provideChatService(component, (Context) contextProvider.get(), (Gson) gsonProvider.get(), (AccountProvider) apiProvider.get(), (DeviceInfo) cacheProvider.get());
    }
}
