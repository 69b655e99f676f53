package start

import com.obsazo.taxi.rides.MainApplication

// The app under test (robolectric.properties): MainApplication, with the process's settings bound to it before its
// onCreate reads them (AppRun.bindProcessSettings).
class TestApp : MainApplication() {
    override fun onCreate() {
        AppRun.bindProcessSettings(this)
        super.onCreate()
    }
}
