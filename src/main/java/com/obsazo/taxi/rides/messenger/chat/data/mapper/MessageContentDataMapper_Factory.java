/*
 * Returns a new MessageContentDataMapper from each get(); create() hands out a single factory
 * instance that is built only when the nested InstanceHolder class is first accessed, as Java
 * initializes a class on first use.
 */
package com.obsazo.taxi.rides.messenger.chat.data.mapper;

import dagger.internal.Factory;

public final class MessageContentDataMapper_Factory implements Factory {

    @Override
    public MessageContentDataMapper get() {
        return newInstance();
    }

    public static MessageContentDataMapper_Factory create() {
        return MessageContentDataMapper_Factory.InstanceHolder.INSTANCE;
    }

    public static MessageContentDataMapper newInstance() {
        return new MessageContentDataMapper();
    }

    private static final class InstanceHolder {

        private static final MessageContentDataMapper_Factory INSTANCE = new MessageContentDataMapper_Factory();
    }
}
