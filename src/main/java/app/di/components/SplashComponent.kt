/*
 * Screen-scoped component with one entry point, for SplashActivity.
 */
package app.di.components

import app.di.screen.ScreenScope
import com.obsazo.taxi.rides.ui.splash.SplashActivity

@ScreenScope
interface SplashComponent {
    fun injectSplash(activity: SplashActivity)
}
