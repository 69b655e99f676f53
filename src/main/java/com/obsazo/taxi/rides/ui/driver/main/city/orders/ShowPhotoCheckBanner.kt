/*
 * Event with an optional title, used as a LorvoVioOrdersMvvmView; equals and hashCode compare only
 * the exact class and the title, so two banners with the same title are equal.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

class ShowPhotoCheckBanner(val title:String?) :LorvoVioOrdersMvvmView{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShowPhotoCheckBanner

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ShowPhotoCheckBanner(title=$title)"
    }
}
