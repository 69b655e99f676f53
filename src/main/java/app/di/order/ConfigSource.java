/*
 * Abstract OrderFormEvent subtype whose subclasses report a RideItem config and an enabled flag;
 * it passes null to the parent.
 */
package app.di.order;

import app.order.RideItem;

public abstract class ConfigSource extends OrderFormEvent {
    public abstract RideItem getConfig();

    public abstract boolean isEnabled();

    protected ConfigSource() {
        super(null);
    }
}
