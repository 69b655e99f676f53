/*
 * Builds the stock primary and secondary button styles from the current theme during composition.
 * Each getter opens a replaceable group and traces only while a trace is recording. It then
 * gathers theme colors, a loader, the button text style, the large icon, the large size and a
 * rounded shape with the large corner radius. Finally it closes the trace and the group and
 * returns a new ButtonStyle. The two getters differ only in their color set and loader.
 */
package app.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.loader.LoaderDefault;

import shape.Shapes;

import theme2.ClientOrderComponent;
import theme.Dimens;

/* compiled from: ButtonStyle.kt */
public final class ButtonDefaults {
    public static final ButtonDefaults INSTANCE = new ButtonDefaults();

    private ButtonDefaults() {
    }

    public final ButtonStyle getPrimaryStyle(Composer composer, int changed) {
        // This start and the endReplaceableGroup below must stay paired on every path, or the
        // composer's groups go out of balance; the constant is this group's key.
        composer.startReplaceableGroup(-1786161357);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1786161357, changed, -1, "com.obsazo.taxi.rides.core.compose.component.button.ButtonDefault.<get-primaryL> (ButtonStyle.kt:51)");
        }

        // Each nested getter gets 6 as its changed value; the incoming changed reaches only the
        // trace call.
        ButtonStyle buttonStyle = ButtonStyle.of(ClientOrderComponent.INSTANCE.getColors(composer, 6).getPrimary(), ClientOrderComponent.INSTANCE.getColors(composer, 6).getPrimaryDisabled(), ClientOrderComponent.INSTANCE.getColors(composer, 6).getOnPrimary(),
                LoaderDefault.INSTANCE.getLoaderOnBrandM(composer, 6), ClientOrderComponent.INSTANCE.getTypography(composer, 6).getButtonText(), IconDefaults.INSTANCE.getLargeIcon(composer, 6),
                ButtonSizeDefaults.INSTANCE.getLargeSize(composer, 6), Shapes.rounded(Dimens.getButtonCornerRadiusL()));

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceableGroup();
        return buttonStyle;
    }

    public final ButtonStyle getSecondaryStyle(Composer composer, int changed) {
        composer.startReplaceableGroup(488311667);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(488311667, changed, -1, "com.obsazo.taxi.rides.core.compose.component.button.ButtonDefault.<get-secondaryL> (ButtonStyle.kt:84)");
        }

        ButtonStyle buttonStyle = ButtonStyle.of(ClientOrderComponent.INSTANCE.getColors(composer, 6).getSecondary(), ClientOrderComponent.INSTANCE.getColors(composer, 6).getSecondaryDisabled(), ClientOrderComponent.INSTANCE.getColors(composer, 6).getOnSecondary(),
                LoaderDefault.INSTANCE.getLoaderPrimaryM(composer, 6), ClientOrderComponent.INSTANCE.getTypography(composer, 6).getButtonText(), IconDefaults.INSTANCE.getLargeIcon(composer, 6),
                ButtonSizeDefaults.INSTANCE.getLargeSize(composer, 6), Shapes.rounded(Dimens.getButtonCornerRadiusL()));

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceableGroup();
        return buttonStyle;
    }
}
