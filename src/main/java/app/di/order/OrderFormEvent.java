package app.di.order;

/**
 * Base of the order form's events. It holds no state; each subclass in this package passes null
 * as the constructor's argument.
 */
public abstract class OrderFormEvent {
    protected OrderFormEvent(Object marker) {
    }
}
