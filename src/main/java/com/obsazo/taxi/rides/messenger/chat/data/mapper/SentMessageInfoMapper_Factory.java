/*
 * Produces a new SentMessageInfoMapper per get() call through the no-argument newInstance();
 * create() returns the one factory stored in InstanceHolder, which the JVM initializes once, on
 * first access, without explicit locking.
 */
package com.obsazo.taxi.rides.messenger.chat.data.mapper;

import dagger.internal.Factory;

public final class SentMessageInfoMapper_Factory implements Factory {

    @Override
    public SentMessageInfoMapper get() {
        return newInstance();
    }

    public static SentMessageInfoMapper_Factory create() {
        return SentMessageInfoMapper_Factory.InstanceHolder.INSTANCE;
    }

    public static SentMessageInfoMapper newInstance() {
        return new SentMessageInfoMapper();
    }

    private static final class InstanceHolder {

        private static final SentMessageInfoMapper_Factory INSTANCE = new SentMessageInfoMapper_Factory();
    }
}
