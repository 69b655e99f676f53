/*
 * Carries the pre-selected address and the settings for an autocomplete address dialog, and lets
 * them cross Android component boundaries as a Parcelable. writeToParcel writes the fields in
 * constructor order, and createFromParcel in the CREATOR companion reads them back in that same
 * order, so any field added, removed or reordered must change in both places at once. Nullable
 * Boolean and Int fields go through paired helpers that write a presence flag first, and each list
 * is written as its size followed by its items. equals, hashCode and toString are written by hand
 * over all thirteen properties.
 */
package com.obsazo.taxi.rides.feature.autocomplete.ui.legacy.redesign.model

import android.os.Parcel
import android.os.Parcelable
import com.obsazo.taxi.rides.core.data.data.AddressType
import com.obsazo.taxi.rides.feature.address_selection.domain.entity.Address

/**
 * Helper class to provide common pre-selected and configuration data for autocomplete flow.
 *
 * @param addressRequired if true, then user should provide address
 * @param overriddenHint overrides default hint in search string.
 */
class AddressDialogParams(
    val address: Address?,
    val type: AddressType = AddressType.DEPARTURE,
    val isDestinationDetermined: Boolean? = null,
    val addressRequired: Boolean = false,
    val dependency: String? = null,
    val nearestAddresses: List<Parcelable> = emptyList(),
    val favouriteEndpoints: List<Parcelable> = emptyList(),
    val showFullAddressInAutocomplete: Boolean = false,
    val orderTypeId: String? = null,
    val overriddenHint: String? = null,
    val addressMaxLength: Int? = null,
    val uniqueId: String? = null,
    val cityId: Int? = null
) : Parcelable {
    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Each write here has a read at the same position in createFromParcel; the Parcel stores no
     * field names, so one mismatch shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(address, flags)
        dest.writeString(type.name)
        // Written as one or two ints: null gives 0, true gives 1 then 1, false gives 1 then 0.
        dest.writeBooleanValue(isDestinationDetermined)
        dest.writeInt(if (addressRequired) 1 else 0)
        dest.writeString(dependency)
        // The count comes first so the reader knows how many items follow; an empty list writes
        // just 0.
        dest.writeInt(nearestAddresses.size)
        for (addr in nearestAddresses) {
            dest.writeParcelable(addr, flags)
        }
        dest.writeInt(favouriteEndpoints.size)
        for (addr in favouriteEndpoints) {
            dest.writeParcelable(addr, flags)
        }
        dest.writeInt(if (showFullAddressInAutocomplete) 1 else 0)
        dest.writeString(orderTypeId)
        dest.writeString(overriddenHint)
        dest.writeIntValue(addressMaxLength)
        dest.writeString(uniqueId)
        dest.writeIntValue(cityId)
    }

    /**
     * The flag int tells the reader whether a second int follows, which keeps null distinct from
     * false.
     */
    private fun Parcel.writeBooleanValue(value: Boolean?) {
        val isLocationSet = value != null
        writeInt(if (isLocationSet) 1 else 0)
        if (isLocationSet) writeInt(if (value == true) 1 else 0)
    }

    /**
     * Same scheme for Int?: null writes 0, and 42 writes 1 then 42.
     */
    private fun Parcel.writeIntValue(value: Int?) {
        val isLocationSet = value != null
        writeInt(if (isLocationSet) 1 else 0)
        if (isLocationSet) writeInt(value!!)
    }

    /**
     * Lists are compared by content, so instances holding equal items in the same order are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressDialogParams) return false

        if (address != other.address) return false
        if (type != other.type) return false
        if (isDestinationDetermined != other.isDestinationDetermined) return false
        if (addressRequired != other.addressRequired) return false
        if (dependency != other.dependency) return false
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

    /**
     * Combines the same properties as equals with the factor 31, so equal instances give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = address?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + (isDestinationDetermined?.hashCode() ?: 0)
        result = 31 * result + (if (addressRequired) 1 else 0)
        result = 31 * result + (dependency?.hashCode() ?: 0)
        result = 31 * result + nearestAddresses.hashCode()
        result = 31 * result + favouriteEndpoints.hashCode()
        result = 31 * result + (if (showFullAddressInAutocomplete) 1 else 0)
        result = 31 * result + (orderTypeId?.hashCode() ?: 0)
        result = 31 * result + (overriddenHint?.hashCode() ?: 0)
        // Kotlin's hashCode on a nullable receiver gives 0 for null, matching the elvis form on
        // the other lines.
        result = 31 * result + (addressMaxLength.hashCode())
        result = 31 * result + (uniqueId?.hashCode() ?: 0)
        result = 31 * result + (cityId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AddressDialogParams(address=$address, type=$type, isDestinationDetermined=$isDestinationDetermined, addressRequired=$addressRequired, dependency=$dependency, nearestAddresses=$nearestAddresses, favouriteEndpoints=$favouriteEndpoints, showFullAddressInAutocomplete=$showFullAddressInAutocomplete, orderTypeId=$orderTypeId, overriddenHint=$overriddenHint, addressMaxLength=$addressMaxLength, uniqueId=$uniqueId, cityId=$cityId)"
    }

    /**
     * Named CREATOR so Android finds the creator field that the Parcelable contract requires.
     */
    companion object CREATOR : Parcelable.Creator<AddressDialogParams> {
        override fun createFromParcel(parcel: Parcel): AddressDialogParams {
            // Uses this class's class loader so the Address type can be resolved while
            // unparcelling.
            val address = parcel.readParcelable<Address>(AddressDialogParams::class.java.classLoader)
            val typeName = parcel.readString()
            val isDestinationDetermined = parcel.readBooleanValue()
            // Any nonzero int reads as true, matching the 1 or 0 written for this flag.
            val addressRequired = parcel.readInt() != 0
            val dependency = parcel.readString()
            val size = parcel.readInt()
            val nearests = ArrayList<Parcelable>(size)
            for (i in 0 until size) {
                // Items come back typed only as Parcelable; a null item makes the non-null
                // assertion throw.
                nearests.add(parcel.readParcelable(AddressDialogParams::class.java.classLoader)!!)
            }
            val favouritesSize = parcel.readInt()
            val favourites = ArrayList<Parcelable>(favouritesSize)
            for (i in 0 until favouritesSize) {
                favourites.add(parcel.readParcelable(AddressDialogParams::class.java.classLoader)!!)
            }
            val showFullAddressInAutocomplete = parcel.readInt() != 0
            val orderTypeId = parcel.readString()
            val overriddenHint = parcel.readString()
            val addressMaxLength = parcel.readIntValue()
            // uniqueId and cityId are read inside this call; Kotlin evaluates arguments in the
            // order written, so they follow addressMaxLength as in writeToParcel, and type is
            // rebuilt with enum valueOf, which throws if the stored name matches no constant.
            return AddressDialogParams(
                address = address,
                type = AddressType.valueOf(typeName!!),
                isDestinationDetermined = isDestinationDetermined,
                addressRequired = addressRequired,
                dependency = dependency,
                nearestAddresses = nearests,
                favouriteEndpoints = favourites,
                showFullAddressInAutocomplete = showFullAddressInAutocomplete,
                orderTypeId = orderTypeId,
                overriddenHint = overriddenHint,
                addressMaxLength = addressMaxLength,
                uniqueId = parcel.readString(),
                cityId = parcel.readIntValue()
            )
        }

        override fun newArray(size: Int): Array<AddressDialogParams?> {
            return arrayOfNulls(size)
        }

        private fun Parcel.readBooleanValue(): Boolean? {
            val hasValue = readInt() != 0
            return if (hasValue) readInt() != 0 else null
        }

        private fun Parcel.readIntValue(): Int? {
            val hasValue = readInt() != 0
            return if (hasValue) readInt() else null
        }
    }
}
