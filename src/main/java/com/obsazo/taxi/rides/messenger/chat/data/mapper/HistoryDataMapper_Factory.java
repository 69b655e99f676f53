/*
 * Builds a HistoryDataMapper around a MessageContentDataMapper taken from the stored Provider;
 * each get() makes a new mapper, and create() makes a new factory per call, unlike the stateless
 * mapper factories that share one instance.
 */
package com.obsazo.taxi.rides.messenger.chat.data.mapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HistoryDataMapper_Factory implements Factory {

    private final Provider contentDataMapperProvider;

    public HistoryDataMapper_Factory(Provider contentDataMapperProvider) {
        this.contentDataMapperProvider = contentDataMapperProvider;
    }

    public static HistoryDataMapper_Factory create(Provider contentDataMapperProvider) {
        return new HistoryDataMapper_Factory(contentDataMapperProvider);
    }

    public static HistoryDataMapper newInstance(MessageContentDataMapper contentDataMapper) {
        return new HistoryDataMapper(contentDataMapper);
    }

    @Override
    public HistoryDataMapper get() {
        return newInstance((MessageContentDataMapper) contentDataMapperProvider.get());
    }
}
