/*
 * Builds the camera flow's dependencies from one CameraParams value: the params themselves, a
 * Cicerone over AppScreen, its router and navigator holder, and a new BitmapCropper per call.
 */
package app.di.camera

import app.image.BitmapCropper
import app.navigation2.AppScreen
import camera.CameraParams
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder

class CameraModule(private val params: CameraParams) {

	fun provideParams(): CameraParams {
		return params
	}

	/**
	 * Each call makes a separate Cicerone, so the router and the navigator holder must come from
	 * the same instance to be linked.
	 */
	fun provideCicerone(): Cicerone<AppScreen> {
		return Cicerone.create(AppScreen())
	}

	fun provideRouter(cicerone: Cicerone<AppScreen>): AppScreen {
		return cicerone.router
	}

	fun provideNavigatorHolder(
		cicerone: Cicerone<AppScreen>
	): NavigatorHolder {
		return cicerone.getNavigatorHolder()
	}

	fun provideBitmapCropper(): BitmapCropper {
		return BitmapCropper()
	}
}
