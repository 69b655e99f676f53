package text.render;

import fj.PriceControl;
import fj.Y_2;

public abstract class SharedDispatchers {
    /**
     * Created once when the class loads, and every call returns this same instance.
     */
    private static final PriceControl dispatcher = Y_2.c();

    public static final PriceControl getDispatcher() {
        return dispatcher;
    }
}
