/*
 * Dagger-style factory for PhotoCheckUploader: it holds five providers and, on every get(), asks
 * each for its current value and passes them to newInstance, which calls the uploader's
 * constructor. No uploader is cached, so two get() calls give two instances, while whether their
 * inputs are shared depends on each provider.
 */
package app.photocheck.domain;

import android.content.Context;

import app.avatar.AvatarRepository;
import app.coroutines.RequestExecutor;
import app.ride.api.ResourceProvider;
import dagger.internal.Factory;
import features.FeatureToggler;
import javax.inject.Provider;
import photocheck2.PhotoCheckUploader;

/**
 * Builds a new PhotoCheckUploader on each get(), from the five providers in constructor order.
 */
public final class PhotoCheckInteractorFactory implements Factory<PhotoCheckUploader> {
    /**
     * Kept in the order of the constructor's parameters; get() reads them in that same order.
     */
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<Context> contextProvider;
    private final Provider<RequestExecutor> requestExecutorProvider;
    private final Provider<AvatarRepository> repositoryProvider;
    private final Provider<FeatureToggler> featureTogglerProvider;

    public PhotoCheckInteractorFactory(Provider<ResourceProvider> resourceProvider, Provider<Context> contextProvider,
            Provider<RequestExecutor> requestExecutorProvider, Provider<AvatarRepository> repositoryProvider,
            Provider<FeatureToggler> featureTogglerProvider) {
        this.resourceProvider = resourceProvider;
        this.contextProvider = contextProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.repositoryProvider = repositoryProvider;
        this.featureTogglerProvider = featureTogglerProvider;
    }

    /**
     * Same as the constructor, for callers that build the factory statically.
     */
    public static PhotoCheckInteractorFactory create(Provider<ResourceProvider> resourceProvider, Provider<Context> contextProvider,
            Provider<RequestExecutor> requestExecutorProvider, Provider<AvatarRepository> repositoryProvider,
            Provider<FeatureToggler> featureTogglerProvider) {
        return new PhotoCheckInteractorFactory(resourceProvider, contextProvider, requestExecutorProvider, repositoryProvider,
                featureTogglerProvider);
    }

    /**
     * Builds one uploader from ready values without any provider, for a caller that already holds
     * them. The argument order must match the uploader's constructor.
     */
    public static PhotoCheckUploader newInstance(ResourceProvider resourceProvider, Context context, RequestExecutor requestExecutor,
            AvatarRepository repository, FeatureToggler featureToggler) {
        return new PhotoCheckUploader(resourceProvider, context, requestExecutor, repository, featureToggler);
    }

    @Override
    public PhotoCheckUploader get() {
        // Each provider's get() runs once per call, left to right; an exception from any of them
        // ends the call before the uploader is built.
        return newInstance(resourceProvider.get(), contextProvider.get(), requestExecutorProvider.get(), repositoryProvider.get(),
                featureTogglerProvider.get());
    }
}
