/*
 * Carries the settings for an address dialog across Android component boundaries as a hand-written
 * Parcelable. writeToParcel and CREATOR.createFromParcel form a pair that must read exactly the
 * fields written, in the same order and with the same encoding. A field added to the constructor
 * therefore needs matching changes in both methods, and in equals, hashCode and toString. Nullable
 * Boolean and Int fields travel as a presence flag, followed by the value only when present, while
 * nullable strings rely on Parcel's own null handling.
 */
package app.address4

import android.os.Parcel
import android.os.Parcelable
import app.address.model.Address
import com.obsazo.taxi.rides.core.data.data.AddressType

class AddressDialogParams(
    val address: Address?,
    val type: AddressType = AddressType.DEPARTURE,
    val isDestinationDetermined: Boolean? = null,
    val addressRequired: Boolean = false,
    val dependency: String? = null,
    val nearestAddresses: List<Parcelable?> = emptyList(),
    val favouriteEndpoints: List<Parcelable?> = emptyList(),
    val showFullAddressInAutocomplete: Boolean = false,
    val orderTypeId: String? = null,
    val overriddenHint: String? = null,
    val addressMaxLength: Int? = null,
    val uniqueId: String? = null,
    val cityId: Int? = null
) : Parcelable {

    override fun toString(): String {
        return "AddressDialogParams(address=$address, " +
                "type=$type, " +
                "isDestinationDetermined=$isDestinationDetermined, " +
                "addressRequired=$addressRequired, " +
                "dependency=$dependency, " +
                "nearestAddresses=${nearestAddresses}, " +
                "favouriteEndpoints=${favouriteEndpoints}, " +
                "showFullAddressInAutocomplete=${showFullAddressInAutocomplete}, " +
                "orderTypeId=$orderTypeId, " +
                "overriddenHint=$overriddenHint, " +
                "addressMaxLength=$addressMaxLength, " +
                "uniqueId=$uniqueId, " +
                "cityId=$cityId" +
                ")"
    }

    /**
     * The order of writes here is the wire format: createFromParcel reads the same sequence, and
     * any mismatch shifts every later read onto the wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(address, flags)
        dest.writeString(type.name)
        // A nullable Boolean takes one or two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        when (isDestinationDetermined) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isDestinationDetermined) 1 else 0)
            }
        }
        dest.writeInt(if (addressRequired) 1 else 0)
        dest.writeString(dependency)
        // Each list is written as its size followed by each element; a null element is passed to
        // writeParcelable as is, which Parcel records as a null entry that reads back as null.
        dest.writeInt(nearestAddresses.size)
        nearestAddresses.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(favouriteEndpoints.size)
        favouriteEndpoints.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(if (showFullAddressInAutocomplete) 1 else 0)
        dest.writeString(orderTypeId)
        dest.writeString(overriddenHint)
        when (addressMaxLength) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(addressMaxLength)
            }
        }
        dest.writeString(uniqueId)
        when (cityId) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(cityId)
            }
        }
    }

    /**
     * Zero because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Suppress("NullableBooleanEquals")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressDialogParams) return false
        if (address != other.address) return false
        if (type != other.type) return false
        if (isDestinationDetermined != other.isDestinationDetermined) return false
        if (addressRequired != other.addressRequired) return false
        if (dependency != other.dependency) return false
        // Lists are compared element by element through List.equals, so two params whose lists
        // hold equal contents in the same order are equal.
        if (nearestAddresses != other.nearestAddresses) return false
        if (favouriteEndpoints != other.favouriteEndpoints) return false
        if (showFullAddressInAutocomplete != other.showFullAddressInAutocomplete) return false
        if (orderTypeId != other.orderTypeId) return false
        if (overriddenHint != other.overriddenHint) return false
        if (addressMaxLength != other.addressMaxLength) return false
        if (uniqueId != other.uniqueId) return false
        if (cityId != other.cityId) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold over the same fields that equals compares, with 0 used for null, so
        // equal objects get equal hashes.
        var result = address?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + (isDestinationDetermined?.hashCode() ?: 0)
        result = 31 * result + addressRequired.hashCode()
        result = 31 * result + (dependency?.hashCode() ?: 0)
        result = 31 * result + nearestAddresses.hashCode()
        result = 31 * result + favouriteEndpoints.hashCode()
        result = 31 * result + (showFullAddressInAutocomplete.hashCode())
        result = 31 * result + (orderTypeId?.hashCode() ?: 0)
        result = 31 * result + (overriddenHint?.hashCode() ?: 0)
        result = 31 * result + (addressMaxLength?.hashCode() ?: 0)
        result = 31 * result + (uniqueId?.hashCode() ?: 0)
        result = 31 * result + (cityId?.hashCode() ?: 0)
        return result
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AddressDialogParams> =
            object : Parcelable.Creator<AddressDialogParams> {

                override fun createFromParcel(parcel: Parcel): AddressDialogParams {
                    // Kotlin evaluates these arguments left to right, which is what lines the
                    // positional reads up with writeToParcel's order; AddressType.valueOf throws
                    // if the stored name is missing or matches no constant.
                    return AddressDialogParams(
                        parcel.readParcelable(AddressDialogParams::class.java.classLoader),
                        AddressType.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        kotlin.run {
                            val nearestAddresses = mutableListOf<Parcelable?>()
                            // The size read first bounds the loop, and a size of 0 yields an empty
                            // list.
                            val size = parcel.readInt()

                            for (i in 0 until size) {
                                // The class's own class loader is used to instantiate each
                                // element's concrete Parcelable type.
                                nearestAddresses.add(parcel.readParcelable(AddressDialogParams::class.java.classLoader))
                            }

                            nearestAddresses
                        },
                        kotlin.run {
                            val endpoints = mutableListOf<Parcelable?>()
                            val size = parcel.readInt()

                            for (i in 0 until size) {
                                endpoints.add(parcel.readParcelable(AddressDialogParams::class.java.classLoader))
                            }

                            endpoints
                        },
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

                // Required by Parcelable.Creator to build typed arrays; every entry starts as
                // null.
                override fun newArray(size: Int): Array<AddressDialogParams?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
