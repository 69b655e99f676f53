package com.obsazo.taxi.rides.messenger.chat.data.mapper;

import factory.DependencyFactory;
import inject.DependencyProvider;

/**
 * Unlike the no-argument mapper factories, this one is not shared, because each instance holds its
 * own provider.
 */
public final class HistoryDataMapper_Factory implements DependencyFactory {

    private final DependencyProvider contentDataMapperProvider;

    public HistoryDataMapper_Factory(DependencyProvider contentDataMapperProvider) {
        this.contentDataMapperProvider = contentDataMapperProvider;
    }

    public static HistoryDataMapper_Factory create(DependencyProvider contentDataMapperProvider) {
        return new HistoryDataMapper_Factory(contentDataMapperProvider);
    }

    public static HistoryDataMapper newInstance(MessageContentDataMapper contentDataMapper) {
        return new HistoryDataMapper(contentDataMapper);
    }

    /**
     * Each call builds a new HistoryDataMapper. The provider must return a
     * MessageContentDataMapper, or the cast throws.
     */
    @Override
    public HistoryDataMapper get() {
        return newInstance((MessageContentDataMapper) contentDataMapperProvider.get());
    }
}
