/*
 * Supplies the large button size during composition. Inside its own replaceable group, and tracing
 * only while a trace is recording, it pairs the large button height from Dimens with a fixed 140
 * dp in a new ButtonSizeStyle, which both stock button styles use.
 */
package app.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import theme.Dimens;

import androidx.compose.ui.unit.DpKt;

/* compiled from: ButtonSizeStyle.kt */
public final class ButtonSizeDefaults {
    public static final ButtonSizeDefaults INSTANCE = new ButtonSizeDefaults();

    private ButtonSizeDefaults() {
    }

    public final ButtonSizeStyle getLargeSize(Composer composer, int changed) {
        composer.startReplaceableGroup(880435510);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(880435510, changed, -1, "com.obsazo.taxi.rides.core.compose.component.button.ButtonSizeDefault.<get-L> (ButtonSizeStyle.kt:29)");
        }

        // A new style is built on every call; nothing is cached.
        ButtonSizeStyle buttonSizeStyle = ButtonSizeStyle.of(Dimens.getButtonHeightL(), DpKt.getDp(140));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceableGroup();
        return buttonSizeStyle;
    }
}
