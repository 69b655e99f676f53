/*
 * Lists how an address was obtained.
 */
package com.obsazo.taxi.rides.core.data.data

enum class AddressSourceType {
    AUTOPUT,
    PIN,
    PINADDMAP,
    FINDME,
    FINDMEADDMAP,
    MANUALPIN,
    MANUALTEXT,
    AUTOCOMPLETE,
    FAVORITES,
    POPULARROUTES;
    /**
     * Gives the lowercase name, so MANUALPIN prints as manualpin.
     */
    override fun toString() = this.name.lowercase()
}
