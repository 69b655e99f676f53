/*
 * Abstract OrderFormEvent subtype whose subclasses supply an int code; it passes null to the
 * parent constructor.
 */
package app.di.order;

public abstract class AbstractCodeProvider extends OrderFormEvent {
    public abstract int getCode();

    protected AbstractCodeProvider() {
        super(null);
    }
}
