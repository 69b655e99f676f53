/*
 * Stateless singleton that maps a ButtonStyle to the matching AlertStyle int constant and falls
 * back to success.
 */
package infopanel.serialization;

import app.resources.AlertStyle;
import app.ui.buttons.ButtonStyle;

public final class StatusColorMapper {
    public static final StatusColorMapper INSTANCE = new StatusColorMapper();

    private StatusColorMapper() {
    }

    public final int mapStatusToRes(ButtonStyle style) {
        // Null is handled before the switch, because switching on a null enum throws
        // NullPointerException.
        if (style == null) {
            return AlertStyle.success;
        }
        switch (style) {
            case LIGHT:
                return AlertStyle.light;
            case DANGER:
                return AlertStyle.danger;
            case SUCCESS:
                return AlertStyle.success;
            case ERROR:
                return AlertStyle.error;
            // Any ButtonStyle value not listed above also maps to success.
            default:
                return AlertStyle.success;
        }
    }
}
