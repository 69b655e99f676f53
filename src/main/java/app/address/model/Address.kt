/*
 * Holds one address with its coordinates, flags and landing points, and lets it be passed between
 * Android components through Parcelable. writeToParcel and the private Parcel constructor must
 * keep the same field order and the same 0/1 markers for nullable parts, or every later field is
 * read from the wrong bytes. CREATOR is the way in for the reader. formatAddress and
 * landingPointText build display strings from the stored fields.
 */
package app.address.model

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.core.data.data.AddressSourceType
import com.obsazo.taxi.rides.core.data.data.Location

/**
 * All fields are immutable for out-side world.
 */
data class Address(
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val description: String?,
    val favorite: Boolean = false,
    val endpoint: Boolean = true,
    val source: AddressSourceType? = null,
    val isInRestrictedArea: Boolean = false,
    val associatedLandingPoint: LandingPoint? = null,
    val landingPoints: List<LandingPoint> = listOf(),
) : Parcelable {

    val landingPointText: String
        get() {
            // Joins the associated landing point's address, group name and point name with ", ",
            // skipping blank parts: "Gate 3", "" and "North" give "Gate 3, North". With no
            // associated landing point the result is the empty string.
            return associatedLandingPoint?.let {
                listOf(
                    it.address,
                    it.fixedPointGroupName,
                    it.fixedPointName
                )
                    .filter(String::isNotBlank)
                    .joinToString(", ")
            } ?: ""
        }

    // Reads fields in the same order as writeToParcel writes them
    private constructor(parcel: Parcel) : this(
        address = parcel.readString()!!,
        latitude = parcel.readDouble(),
        longitude = parcel.readDouble(),
        description = parcel.readString(),
        favorite = parcel.readInt() != 0,
        endpoint = parcel.readInt() != 0,
        source = if (parcel.readInt() == 0) null else AddressSourceType.valueOf(parcel.readString()!!),
        isInRestrictedArea = parcel.readInt() != 0,
        associatedLandingPoint = if (parcel.readInt() != 0) LandingPoint.CREATOR.createFromParcel(parcel) else null,
        landingPoints = List(parcel.readInt()) { LandingPoint.CREATOR.createFromParcel(parcel) }
    )

    /**
     * If withDescription is true and the description is not blank, it is appended in parentheses:
     * "Main St 5" with "entrance B" gives "Main St 5 (entrance B)". Otherwise the address comes
     * back alone.
     */
    fun formatAddress(withDescription: Boolean): String {
        val sb = StringBuilder(address)
        if (withDescription && !description.isNullOrBlank()) {
            sb.append(" (").append(description).append(")")
        }
        return sb.toString()
    }

    fun hasCoordinates(): Boolean {
        // Returns false when either coordinate is exactly 0.0; both must be non-zero to count.
        return latitude != 0.0 && longitude != 0.0
    }

    /**
     * Builds a new Location on each call; the location and restrictedArea properties give the same
     * latitude and longitude pair.
     */
    fun toLocation() = Location(latitude, longitude)

    /** The address's point on the map. */
    val location: Location get() = toLocation()

    /**
     * Writes in this order: address, latitude, longitude, description, favorite, endpoint, source,
     * restricted flag, associated landing point, then the landing point list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(description)
        // Booleans go out as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(if (endpoint) 1 else 0)
        // A 0 marks a null source. Otherwise a 1 is followed by the enum name, which is read back
        // with valueOf, so renaming a constant makes older parcels unreadable.
        source.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
        parcel.writeInt(if (isInRestrictedArea) 1 else 0)
        // Same marker scheme as source: 0 for null, or 1 followed by the landing point's own
        // parcel data.
        associatedLandingPoint.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        // The size goes first so the reader can build a List of that length, calling
        // LandingPoint.CREATOR once per element: two points write 2, then two landing point
        // records.
        parcel.writeInt(landingPoints.size)
        landingPoints.iterator().forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * 0 says the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR to rebuild Parcelables; createFromParcel delegates to the
     * private constructor.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The point the address stands for on the map, where its landing points are looked up.
     */
    val restrictedArea: Location
        get() = Location(latitude, longitude)
}
