/*
 * Offers three ready-made LoaderStyle values for Compose UI, each built from two Dp sizes and a
 * colour read from ClientOrderComponent.theme. Every getter opens a replace group on the given
 * Composer with its own fixed key, emits trace events only while tracing is on, and closes the
 * group before returning, so each must be called during composition.
 */
package app.ui.loader;

import theme2.ClientOrderComponent;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.DpKt;

/* compiled from: Loader.kt */
public final class LoaderDefault {
    /**
     * The single shared instance; the private constructor prevents others from being made.
     */
    public static final LoaderDefault INSTANCE = new LoaderDefault();

    private LoaderDefault() {
    }

    public final LoaderStyle getLoaderOnBrandM(Composer composer, int changed) {
        // This must be matched by the endReplaceGroup below on every path; an early return between
        // them would leave the composer's groups unbalanced. The changed argument is used only in
        // the trace call.
        composer.startReplaceGroup(-1805884741);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1805884741, changed, -1, "com.obsazo.taxi.rides.core.compose.component.LoaderDefault.<get-loaderOnBrandM> (Loader.kt:171)");
        }
        LoaderStyle loaderStyle = LoaderStyle.of(DpKt.getDp(24), DpKt.getDp(5), ClientOrderComponent.theme.colors(composer, 6).getOnPrimary());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return loaderStyle;
    }

    /**
     * Uses the same sizes as getLoaderOnBrandM and differs only in taking the theme's secondary
     * colour.
     */
    public final LoaderStyle getLoaderPrimaryM(Composer composer, int changed) {
        composer.startReplaceGroup(106824315);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(106824315, changed, -1, "com.obsazo.taxi.rides.core.compose.component.LoaderDefault.<get-loaderPrimaryM> (Loader.kt:195)");
        }
        LoaderStyle loaderStyle = LoaderStyle.of(DpKt.getDp(24), DpKt.getDp(5), ClientOrderComponent.theme.colors(composer, 6).getSecondary());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return loaderStyle;
    }

    /**
     * The larger variant: 40 and 7 Dp instead of 24 and 5, with the theme's primary colour.
     */
    public final LoaderStyle getLoaderBrandXL(Composer composer, int changed) {
        composer.startReplaceGroup(-1145199179);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1145199179, changed, -1, "com.obsazo.taxi.rides.core.compose.component.LoaderDefault.<get-loaderBrandXL> (Loader.kt:135)");
        }
        LoaderStyle loaderStyle = LoaderStyle.of(DpKt.getDp(40), DpKt.getDp(7), ClientOrderComponent.theme.colors(composer, 6).getPrimary());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return loaderStyle;
    }
}
