/*
 * Dagger factory that builds an AvatarRepository from a PhotoCheckApi and a MultipartMapper, each
 * taken from its own provider. get() fetches both dependencies again on each call and hands them
 * to the static provideInstance. Callers that already hold the dependencies can call
 * provideInstance directly. Nothing is cached, so each get() returns a new repository.
 */
package app.avatar;

import app.multipart.MultipartMapper;
import app.photocheck.PhotoCheckApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderPresenterFactory implements Factory<AvatarRepository> {
    private final Provider<PhotoCheckApi> firstProvider;
    private final Provider<MultipartMapper> secondProvider;

    public OrderPresenterFactory(Provider<PhotoCheckApi> photoCheckApiProvider, Provider<MultipartMapper> multipartMapperProvider) {
        this.firstProvider = photoCheckApiProvider;
        this.secondProvider = multipartMapperProvider;
    }

    public static OrderPresenterFactory create(Provider<PhotoCheckApi> photoCheckApiProvider, Provider<MultipartMapper> multipartMapperProvider) {
        return new OrderPresenterFactory(photoCheckApiProvider, multipartMapperProvider);
    }

    public static AvatarRepository provideInstance(PhotoCheckApi photoCheckApi, MultipartMapper multipartMapper) {
        return new AvatarRepository(photoCheckApi, multipartMapper);
    }

    @Override
    public AvatarRepository get() {
        // The providers are asked in constructor order: the API first, then the mapper.
        return OrderPresenterFactory.provideInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
