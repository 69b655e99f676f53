/*
 * Supplies the large icon style during composition. Inside its own replaceable group, and tracing
 * only while a trace is recording, it pairs the large icon padding and size from Dimens in a new
 * IconStyle, which both stock button styles use.
 */
package app.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import theme.Dimens;

/* compiled from: IconStyle.kt */
public final class IconDefaults {
    public static final IconDefaults INSTANCE = new IconDefaults();

    private IconDefaults() {
    }

    public final IconStyle getLargeIcon(Composer composer, int changed) {
        composer.startReplaceableGroup(-206189488);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-206189488, changed, -1, "com.obsazo.taxi.rides.core.compose.component.button.IconDefault.<get-L> (IconStyle.kt:29)");
        }

        IconStyle iconStyle = IconStyle.of(Dimens.getIconPaddingL(), Dimens.getIconSizeL());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceableGroup();
        return iconStyle;
    }
}
