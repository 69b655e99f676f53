/*
 * Renders the banner carousel inside ObsazoTheme as Compose content that is called with a composer
 * and change flags. BannersHostContent wraps BannerListContent in the theme. BannerListContent
 * reads the banners from the state, builds a WebPageClient tied to the fragment's drawer
 * controller, and passes both to BannerCarousel. Text changes and banner taps reach the fragment's
 * map view model through callbacks remembered in the composition. Each level skips its body when
 * the composer is skipping and the change flags report nothing new.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import app.web.WebPageClient
import banner.Banner
import banner.carousel.BannerCarousel
import theme2.ObsazoTheme

/**
 * Host Compose для баннеров.
 */
internal class BannersHostContent(
    private val state: TopPanelState.BannersState,
    private val fragment: MainFormMapFragment
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping;
        // for example, changed = 2 with skipping true goes straight to skipToGroupEnd.
        if (changed and 3 != 2 || !composer.skipping) {
            // Trace events are emitted only while a trace is being recorded, and each start is
            // paired with the traceEventEnd below.
            if (isTraceInProgress()) {
                traceEventStart(-1956529309, changed, -1, "com.obsazo.taxi.rides.city.passenger.order_form.ui.main.MainFormMapFragment.showBanners.<anonymous> (MainFormMapFragment.kt:538)")
            }

            // composableLambda wraps BannerListContent so the theme can invoke it as its
            // composable content.
            ObsazoTheme(false, composableLambda(composer, -1698567487, true, BannerListContent(state, fragment)), composer, 48, 1)

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When this level is skipped, the composer keeps the output from the previous
            // composition.
            composer.skipToGroupEnd()
        }
    }

    /**
     * Список баннеров + WebPageClient.
     */
    private class BannerListContent(
        private val state: TopPanelState.BannersState,
        private val fragment: MainFormMapFragment
    ) : (Composer, Int) -> Unit {

        override fun invoke(composer: Composer, changed: Int) {
            if (changed and 3 != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(-1698567487, changed, -1, "com.obsazo.taxi.rides.city.passenger.order_form.ui.main.MainFormMapFragment.showBanners.<anonymous>.<anonymous> (MainFormMapFragment.kt:539)")
                }

                val banners = state.banners
                // Unlike the handlers below, the drawer controller is read again on every run of
                // this body.
                val drawerController = fragment.drawerController()

                // Обработчики хранятся в композиции и пересоздаются только при смене fragment
                composer.startReplaceableGroup(1812276943)
                val textHandlerInvalid = composer.changedInstance(fragment)
                var onTextChanged = composer.rememberedValue()
                // Composer.Empty means nothing has been stored in this slot yet, as on the first
                // composition.
                if (textHandlerInvalid || onTextChanged == Composer.Empty) {
                    onTextChanged = { text: String ->
                        fragment.mapViewModel().onClientTextChanged(text)
                    }
                    composer.updateRememberedValue(onTextChanged)
                }
                composer.endReplaceableGroup()

                // The cast restores the function type, because rememberedValue returns Any?.
                @Suppress("UNCHECKED_CAST")
                val client = WebPageClient("client", drawerController, onTextChanged as (String) -> Unit)

                composer.startReplaceableGroup(1812279692)
                val selectHandlerInvalid = composer.changedInstance(fragment)
                var onBannerSelected = composer.rememberedValue()
                // The selection callback follows the same rule as the text handler: it is rebuilt
                // only when the fragment instance changes or the slot is still empty.
                if (selectHandlerInvalid || onBannerSelected == Composer.Empty) {
                    onBannerSelected = { banner: Banner ->
                        fragment.mapViewModel().onBannerSelected(banner)
                    }
                    composer.updateRememberedValue(onBannerSelected)
                }
                composer.endReplaceableGroup()

                // Banner taps go through the remembered callback, which looks up
                // fragment.mapViewModel() at tap time rather than when the callback is built.
                @Suppress("UNCHECKED_CAST")
                BannerCarousel(banners, 0L, null, client, onBannerSelected as (Banner) -> Unit, composer, 0, 6)

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Skipping here leaves the carousel as it was last composed.
                composer.skipToGroupEnd()
            }
        }
    }
}
