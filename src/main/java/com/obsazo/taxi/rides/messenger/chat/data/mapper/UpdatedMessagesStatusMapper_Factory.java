/*
 * Creates an UpdatedMessagesStatusMapper with no dependencies on each get(); because the factory
 * holds no fields, create() reuses one INSTANCE from the nested holder, so repeated create() calls
 * return the same object.
 */
package com.obsazo.taxi.rides.messenger.chat.data.mapper;

import dagger.internal.Factory;

public final class UpdatedMessagesStatusMapper_Factory implements Factory {

    @Override
    public UpdatedMessagesStatusMapper get() {
        return newInstance();
    }

    public static UpdatedMessagesStatusMapper_Factory create() {
        return UpdatedMessagesStatusMapper_Factory.InstanceHolder.INSTANCE;
    }

    public static UpdatedMessagesStatusMapper newInstance() {
        return new UpdatedMessagesStatusMapper();
    }

    private static final class InstanceHolder {

        private static final UpdatedMessagesStatusMapper_Factory INSTANCE = new UpdatedMessagesStatusMapper_Factory();
    }
}
