/*
 * Supplies the result of ServicesModule.provideAppService, typed only as Object, with no input
 * other than the module. get() goes through the static provideObject, and a null result throws a
 * NullPointerException.
 */
package app.di;

public final class ObjectFactory2 implements dagger.internal.Factory {
    private final ServicesModule module;

    public ObjectFactory2(ServicesModule module) {
        this.module = module;
    }

    public static ObjectFactory2 create(ServicesModule module) {
        return new ObjectFactory2(module);
    }

    public static Object provideObject(ServicesModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppService());
    }

    @Override
    public Object get() {
        return provideObject(module);
    }
}
