/*
 * Supplies DelegatingInterceptor instances; the factory is a single shared object, but every get()
 * returns a new interceptor.
 */
package app.network.interceptor;

import javax.inject.Provider;

public final class DataSourceProvider implements Provider {

    /**
     * The JVM initialises this holder on first use, so the instance is created once without
     * locking.
     */
    private static abstract class SingletonHolder2 {
        private static final DataSourceProvider instance = new DataSourceProvider();
    }

    public static DataSourceProvider getInstance() {
        return SingletonHolder2.instance;
    }

    public static DelegatingInterceptor createDataSource() {
        return new DelegatingInterceptor();
    }

    @Override
    public DelegatingInterceptor get() {
        return createDataSource();
    }
}
