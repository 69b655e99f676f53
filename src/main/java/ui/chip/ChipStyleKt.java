/*
 * Provides two ChipStyle values: a shared default held in a static ChipStyleState, and a chosen
 * style whose colours are read from AppTheme through the given Composer on each call.
 */
package ui.chip;

import runtime.Composer;
import runtime.ResourceUtils;
import runtime.OrderDetails;
import runtime.ChipStyleState;

import theme.AppTheme;

public abstract class ChipStyleKt {
    /**
     * Created once at class initialisation; createDefaultChipStyle is passed in as a lambda rather
     * than called here.
     */
    private static final ChipStyleState defaultChipStyle = OrderDetails.d(null, () -> createDefaultChipStyle(), 1, null);

    public static final ChipStyleState getDefaultChipStyle() {
        return defaultChipStyle;
    }

    private static final ChipStyle createDefaultChipStyle() {
        return new ChipStyle(false, 0, 0.0F, 0.0F, 0.0F, null, 0L, 0L, 0L, 0L, 1023, null);
    }

    public static final ChipStyle chipStyleChoice(Composer composer, int i) {
        // ResourceUtils.S runs here, and ResourceUtils.R at the end, each only when G() returns
        // true, so the two calls bracket the style construction.
        if (ResourceUtils.G()) {
            ResourceUtils.S(31072283, i, -1, "com.obsazo.taxi.rides.core.compose.component.chip.chipStyleChoice (ChipStyle.kt:30)");
        }
        AppTheme appTheme = AppTheme.a;
        ChipStyle chipStyle = new ChipStyle(true, 0, 0.0F, 0.0F, 0.0F, appTheme.b(composer, 6).d(), appTheme.a(composer, 6).f(), appTheme.a(composer, 6).d(), appTheme.a(composer, 6).o(), appTheme.a(composer, 6).n(), 30, null);
        if (ResourceUtils.G()) {
            ResourceUtils.R();
        }
        return chipStyle;
    }
}
