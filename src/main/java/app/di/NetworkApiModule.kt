/*
 * Dagger module that builds one AppComponent through NetworkFactory from the MainComponent. It
 * then exposes several of that component's properties as separate bindings: two Retrofit
 * instances, a StreamController, a TrackIdProvider and an untyped object. All are singletons, so
 * the factory runs once per component.
 */
package app.di

import app.di.components.MainComponent
import app.di6.AppComponent
import app.network.NetworkFactory
import app.stream.StreamController
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import ride.start.TrackIdProvider

@Module
class NetworkApiModule {

    @Provides
    @Singleton
    fun provideRetrofitService(networkApiProvider: AppComponent): Retrofit {
        return networkApiProvider.backgroundScope
    }

    @Provides
    @Singleton
    fun provideConnectionApi(networkApiProvider: AppComponent): StreamController {
        return networkApiProvider.geo
    }

    @Provides
    @Singleton
    fun provideApiKeyProvider(networkApiProvider: AppComponent): TrackIdProvider {
        return networkApiProvider.api
    }

    @Provides
    @Singleton
    fun provideNetworkApiInstance(networkApiProvider: AppComponent): Any {
        return networkApiProvider.storage
    }

    @Provides
    @Singleton
    fun provideRetrofitClient(networkApiProvider: AppComponent): Retrofit {
        return networkApiProvider.scope
    }

    /**
     * The MainComponent is cast to AppDependencies, so a component that does not implement that
     * interface fails here with ClassCastException.
     */
    @Provides
    @Singleton
    fun provideNetworkApiProvider(depsProvider: MainComponent): AppComponent {
        return NetworkFactory.createNetwork(depsProvider as app.di6.AppDependencies)
    }

}
