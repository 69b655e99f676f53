package app.ui.loader;

import theme2.ClientOrderComponent;

import androidx.compose.ui.unit.Dp;

import androidx.compose.runtime.Composer;
import q0.n_2;

/* compiled from: Loader.kt */
public final class LoaderDefault {
    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final LoaderDefault INSTANCE = new LoaderDefault();

    private LoaderDefault() {
    }

    /**
     * Each getter opens with z and closes with Q, using the same key it passes to S. R runs only
     * when G reported true, so the two tracing calls always pair up.
     */
    public final LoaderStyle getLoaderOnBrandM(Composer composer, int changed) {
        composer.z(-1805884741);
        if (n_2.G()) {
            n_2.S(-1805884741, changed, -1, "com.obsazo.taxi.rides.core.compose.component.LoaderDefault.<get-loaderOnBrandM> (Loader.kt:171)");
        }
        // Same 24 and 5 values as loaderPrimaryM; only the theme color differs.
        LoaderStyle loaderStyle = new LoaderStyle(Dp.h(24), Dp.h(5), 0L, ClientOrderComponent.theme.colors(composer, 6).getOnPrimary(), 4, null);
        if (n_2.G()) {
            n_2.R();
        }
        composer.Q();
        return loaderStyle;
    }

    public final LoaderStyle getLoaderPrimaryM(Composer composer, int changed) {
        composer.z(106824315);
        if (n_2.G()) {
            n_2.S(106824315, changed, -1, "com.obsazo.taxi.rides.core.compose.component.LoaderDefault.<get-loaderPrimaryM> (Loader.kt:195)");
        }
        LoaderStyle loaderStyle = new LoaderStyle(Dp.h(24), Dp.h(5), 0L, ClientOrderComponent.theme.colors(composer, 6).getSecondary(), 4, null);
        if (n_2.G()) {
            n_2.R();
        }
        composer.Q();
        return loaderStyle;
    }

    public final LoaderStyle getLoaderBrandXL(Composer composer, int changed) {
        composer.z(-1145199179);
        if (n_2.G()) {
            n_2.S(-1145199179, changed, -1, "com.obsazo.taxi.rides.core.compose.component.LoaderDefault.<get-loaderBrandXL> (Loader.kt:135)");
        }
        // Larger variant: 40 and 7 instead of 24 and 5, colored with the theme's primary color.
        LoaderStyle loaderStyle = new LoaderStyle(Dp.h(40), Dp.h(7), 0L, ClientOrderComponent.theme.colors(composer, 6).getPrimary(), 4, null);
        if (n_2.G()) {
            n_2.R();
        }
        composer.Q();
        return loaderStyle;
    }
}
