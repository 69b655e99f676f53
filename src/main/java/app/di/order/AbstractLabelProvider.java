/*
 * Abstract OrderFormEvent subtype whose subclasses supply a String label; it passes null to the
 * parent.
 */
package app.di.order;

public abstract class AbstractLabelProvider extends OrderFormEvent {
    public abstract String getLabel();

    protected AbstractLabelProvider() {
        super(null);
    }
}
