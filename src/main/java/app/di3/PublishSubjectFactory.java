package app.di3;

import io.reactivex.rxjava3.subjects.PublishSubject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Asks the module for a new result relay on each get(). The component caches it, so the screens of
 * one component publish and listen on the same subject.
 */
public final class PublishSubjectFactory implements Factory<PublishSubject<Object>> {
    private final DriverNewOrderFactory module;

    public PublishSubjectFactory(DriverNewOrderFactory module) {
        this.module = module;
    }

    public static PublishSubjectFactory create(final DriverNewOrderFactory module) {
        return new PublishSubjectFactory(module);
    }

    public static PublishSubject<Object> provideResultRelay(DriverNewOrderFactory instance) {
        return Preconditions.checkNotNullFromProvides(instance.createResultRelay());
    }

    @Override
    public PublishSubject<Object> get() {
        return provideResultRelay(module);
    }
}
