package com.obsazo.taxi.rides.messenger.chat.data.mapper;

import factory.DependencyFactory;
import inject.DependencyProvider;

/**
 * Same shape as HistoryDataMapper_Factory: both wrap one MessageContentDataMapper provider and are
 * not shared.
 */
public final class UpdatesDataMapper_Factory implements DependencyFactory {

    private final DependencyProvider messageContentDataMapperProvider;

    public UpdatesDataMapper_Factory(DependencyProvider messageContentDataMapperProvider) {
        this.messageContentDataMapperProvider = messageContentDataMapperProvider;
    }

    public static UpdatesDataMapper_Factory create(DependencyProvider messageContentDataMapperProvider) {
        return new UpdatesDataMapper_Factory(messageContentDataMapperProvider);
    }

    public static UpdatesDataMapper newInstance(MessageContentDataMapper messageContentDataMapper) {
        return new UpdatesDataMapper(messageContentDataMapper);
    }

    /**
     * Builds a new UpdatesDataMapper per call. A provider result that is not a
     * MessageContentDataMapper throws ClassCastException here.
     */
    @Override
    public UpdatesDataMapper get() {
        return newInstance((MessageContentDataMapper) messageContentDataMapperProvider.get());
    }
}
