/*
 * Holds a chosen address with its coordinates, source, restricted-area flag, landing points and
 * city type, and passes it between Android components in a hand-written Parcel format.
 * writeToParcel and AddressCreator.createFromParcel must handle the fields in the same order. Each
 * nullable field is preceded by an int flag (1 present, 0 absent), and the landing point list is
 * preceded by its size. The enums travel as their names and are rebuilt with valueOf.
 */
package com.obsazo.taxi.rides.feature.address_selection.domain.entity

import android.os.Parcel
import android.os.Parcelable

import util.CollectionUtils

import com.obsazo.taxi.rides.core.data.data.AddressSource
import com.obsazo.taxi.rides.core.data.data.AddressSourceType
import com.obsazo.taxi.rides.core.data.data.Location

data class Address(
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val description: String?,
    val favorite: Boolean = false,
    val endpoint: Boolean = true,
    val source: AddressSource = AddressSource.MANUAL,
    val newSourceType: AddressSourceType? = null,
    val isInRestrictedArea: Boolean = false,

    /**
     * Контрольная точка/пункт
     */
    val associatedLandingPoint: LandingPoint? = null,

    /**
     * Список контрольных точек/пунктов для адреса
     */
    val landingPoints: List<LandingPoint> = CollectionUtils.emptyList(),

    val cityType: CityType = CityType.INCITY,
): Parcelable {

    /**
     * The description is added in parentheses only when showFullAddress is true and the
     * description is not blank. For example, "Main St" with "gate 2" gives "Main St (gate 2)";
     * otherwise only the address is returned.
     */
    fun formatAddress(showFullAddress: Boolean): String{
        val sb = StringBuilder(address)

        if (showFullAddress){
            if (!description.isNullOrBlank()){
                sb.append(" (")
                sb.append(description)
                sb.append(")")
            }
        }

        return sb.toString()
    }

    /**
     * A zero latitude or longitude counts as missing, so a real point on the equator or prime
     * meridian also reports false.
     */
    val hasCoordinates: Boolean
        get() = latitude != 0.0 && longitude != 0.0

    fun toLocation(): Location {
        return Location(latitude, longitude)
    }

    override fun describeContents() = 0

    /**
     * This field order is the wire format: any change must be copied into createFromParcel, or
     * every later field is read wrongly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeDouble(latitude)
        writeDouble(longitude)
        writeString(description)
        writeInt(if (favorite) 1 else 0)
        writeInt(if (endpoint) 1 else 0)
        writeParcelable(source, flags)
        if (newSourceType != null){
            writeInt(1)
            writeString(newSourceType.name)
        } else {
            writeInt(0)
        }

        writeInt(if (isInRestrictedArea) 1 else 0)

        val lp = associatedLandingPoint
        if (lp != null){
            writeInt(1)
            // The point is written inline rather than through writeParcelable, so the reader
            // rebuilds it with LandingPoint.CREATOR directly.
            lp.writeToParcel(dest, flags)
        } else {
            writeInt(0)
        }

        // The size prefix tells the reader how many points follow; an empty list writes only 0.
        writeInt(landingPoints.size)
        landingPoints.forEach {
            it.writeToParcel(dest, flags)
        }

        writeString(cityType.name)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
    }

    enum class CityType(private val intercity: Boolean){
        INCITY(false),
        INTERCITY(true);

        fun isIntercity() = this.intercity
    }
    class AddressCreator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address = with(parcel) {
            val address = readString()
            val latitude = readDouble()
            val longitude = readDouble()
            val description = readString()
            val favorite = readInt() != 0
            val endpoint = readInt() != 0
            // The cast throws ClassCastException if the stored parcelable is not an AddressSource.
            val source = readParcelable<Parcelable>(Address::class.java.classLoader).let { it as AddressSource }
            val sourceTypeHasValue = readInt() != 0
            // valueOf throws if the stored name matches no constant.
            val newSourceType = if (sourceTypeHasValue) AddressSourceType.valueOf(readString()!!) else null
            val isInRestrictedArea = readInt() != 0

            val landingPointHasValue = readInt() != 0
            val associatedLandingPoint = if (landingPointHasValue) LandingPoint.CREATOR.createFromParcel(this) else null

            val landingPointsListSize = readInt()
            val landingPoints: List<LandingPoint> = List(landingPointsListSize){
                LandingPoint.CREATOR.createFromParcel(this)
            }

            val cityType = CityType.valueOf(readString()!!)

            Address(address!!, latitude, longitude, description, favorite, endpoint, source, newSourceType, isInRestrictedArea, associatedLandingPoint, landingPoints, cityType)
        }

        override fun newArray(size: Int): Array<Address?> = arrayOfNulls(size)

    }

}
