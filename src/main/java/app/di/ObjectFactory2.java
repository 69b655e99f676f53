package app.di;

public final class ObjectFactory2 implements ki.e_2 {
    private final ServicesModule module;

    public ObjectFactory2(ServicesModule module) {
        this.module = module;
    }

    public static ObjectFactory2 create(ServicesModule module) {
        return new ObjectFactory2(module);
    }

    /**
     * No providers and no cast; callers get the result of provideJsonStore as a plain Object.
     */
    public static Object provideObject(ServicesModule module) {
        return ki.h_2.e(module.provideJsonStore());
    }

    @Override
    public Object get() {
        return provideObject(module);
    }
}
