/*
 * Makes a new ChatDataMapper on every get(), while create() always returns one shared factory held
 * in a holder class, which is enough since the factory has no state of its own.
 */
package com.obsazo.taxi.rides.messenger.chat.data.mapper;

import dagger.internal.Factory;

public final class ChatDataMapper_Factory implements Factory {

    @Override
    public ChatDataMapper get() {
        return newInstance();
    }

    public static ChatDataMapper_Factory create() {
        return ChatDataMapper_Factory.InstanceHolder.INSTANCE;
    }

    public static ChatDataMapper newInstance() {
        return new ChatDataMapper();
    }

    private static final class InstanceHolder {

        private static final ChatDataMapper_Factory INSTANCE = new ChatDataMapper_Factory();
    }
}
