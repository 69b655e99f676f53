/*
 * Abstract property getter whose constructors pass straight to E_2. invoke simply returns get(),
 * and computeReflected hands this object to K_2.e.
 */
package kotlin.jvm.internal;

public abstract class y_2 extends E_2
implements reflection.PropertyGetter {
    public y_2() {
    }

    public y_2(Object receiver, Class ownerClass, String name, String signature, int flags) {
        super(receiver, ownerClass, name, signature, flags);
    }

    @Override
    protected reflection.ReflectedCallable computeReflected() {
        return K_2.e(this);
    }

    @Override
    public Object invoke() {
        return this.get();
    }
}
