/*
 * Wraps a Provider of MessageContentDataMapper and, on each get(), asks it for a value, casts it
 * and passes it to newInstance(), which constructs a new UpdatesDataMapper. Whether two mappers
 * share one content mapper depends on the Provider given to create().
 */
package com.obsazo.taxi.rides.messenger.chat.data.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdatesDataMapper_Factory implements Factory {

    private final Provider messageContentDataMapperProvider;

    public UpdatesDataMapper_Factory(Provider messageContentDataMapperProvider) {
        this.messageContentDataMapperProvider = messageContentDataMapperProvider;
    }

    public static UpdatesDataMapper_Factory create(Provider messageContentDataMapperProvider) {
        return new UpdatesDataMapper_Factory(messageContentDataMapperProvider);
    }

    public static UpdatesDataMapper newInstance(MessageContentDataMapper messageContentDataMapper) {
        return new UpdatesDataMapper(messageContentDataMapper);
    }

    @Override
    public UpdatesDataMapper get() {
        return newInstance((MessageContentDataMapper) messageContentDataMapperProvider.get());
    }
}
