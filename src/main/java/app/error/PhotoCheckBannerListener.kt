/*
 * A one-method contract for any screen that can show the photo-check banner.
 */
package app.error

interface PhotoCheckBannerListener {
    fun showPhotoCheckBanner()
}
