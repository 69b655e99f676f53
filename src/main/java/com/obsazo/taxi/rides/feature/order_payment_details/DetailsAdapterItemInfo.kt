/*
 * Defines the row kinds of a payment details list, and each kind carries a fixed viewType constant
 * that an adapter can switch on. Every kind is made Parcelable by hand. Each pairs writeToParcel
 * with a Creator that @JvmField exposes as a static CREATOR field, and each read must mirror its
 * write field by field. Non-null strings are forced with !! on read, while nullable ones pass
 * straight through writeString and readString. The two line objects hold no state: each writes one
 * int placeholder and reads back as the same singleton.
 */
package com.obsazo.taxi.rides.feature.order_payment_details

import android.os.Parcel
import android.os.Parcelable

import com.obsazo.taxi.rides.core.data.data.Location

/**
 * viewType is fixed by each subclass's constructor call, and the seven constants are distinct.
 */
sealed class DetailsAdapterItemInfo(val viewType: Int) : Parcelable {
    companion object {
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_REGULAR_ITEM = 2
        const val VIEW_TYPE_CALCULATIONS_ITEM = 3
        const val VIEW_TYPE_BANNER = 4
        const val VIEW_TYPE_ARROWED_LINE = 5
        const val VIEW_TYPE_FLAT_LINE = 6
        const val VIEW_TYPE_ROUTE_POINT = 7
    }

    data class Title(val text: String) : DetailsAdapterItemInfo(VIEW_TYPE_TITLE) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR =
                TitleCreator()
        }

        class TitleCreator : Parcelable.Creator<Title> {
            override fun newArray(size: Int): Array<Title?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Title {
                // text is always written non-null, so the !! holds for parcels produced by
                // writeToParcel.
                return Title(text = parcel.readString()!!)
            }

        }
    }

    data class RegularItem(
        val startText: String,
        val endText: String,
        val isBold: Boolean = false
    ) :
        DetailsAdapterItemInfo(VIEW_TYPE_REGULAR_ITEM) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(startText)
            out.writeString(endText)
            // Booleans are stored as 0 or 1, and the reader treats any non-zero int as true.
            out.writeInt(if (isBold) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR =
                RegularItemCreator()
        }

        class RegularItemCreator : Parcelable.Creator<RegularItem> {
            override fun newArray(size: Int): Array<RegularItem?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): RegularItem {
                return RegularItem(
                    startText = parcel.readString()!!,
                    endText = parcel.readString()!!,
                    isBold = parcel.readInt() != 0
                )
            }
        }
    }

    /**
     * This kind uses VIEW_TYPE_CALCULATIONS_ITEM, and unlike RegularItem its endText may be null.
     */
    data class SecondaryItem(
        val startText: String,
        val endText: String? = null,
        val isBold: Boolean = false
    ) : DetailsAdapterItemInfo(VIEW_TYPE_CALCULATIONS_ITEM) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(startText)
            // writeString accepts null, and readString returns it as null, so the creator reads
            // endText without !!.
            out.writeString(endText)
            out.writeInt(if (isBold) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR =
                SecondaryItemCreator()
        }

        class SecondaryItemCreator : Parcelable.Creator<SecondaryItem> {
            override fun newArray(size: Int): Array<SecondaryItem?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): SecondaryItem {
                return SecondaryItem(
                    startText = parcel.readString()!!,
                    endText = parcel.readString(),
                    isBold = parcel.readInt() != 0
                )
            }

        }
    }

    data class Banner(
        val title: String,
        val text: String?,
        val priceWithSymbol: String?
    ) : DetailsAdapterItemInfo(VIEW_TYPE_BANNER) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only title is forced non-null on read, and text and priceWithSymbol may come back
            // null.
            out.writeString(title)
            out.writeString(text)
            out.writeString(priceWithSymbol)
        }

        companion object {
            @JvmField
            val CREATOR =
                BannerCreator()
        }

        class BannerCreator : Parcelable.Creator<Banner> {
            override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Banner {
                return Banner(
                    title = parcel.readString()!!,
                    text = parcel.readString(),
                    priceWithSymbol = parcel.readString()
                )
            }
        }
    }

    object ArrowedLine : DetailsAdapterItemInfo(VIEW_TYPE_ARROWED_LINE) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A placeholder int: the creator reads and discards it, so the parcel position stays
            // aligned with what was written.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            ArrowedLineCreator()

        class ArrowedLineCreator : Parcelable.Creator<ArrowedLine> {
            override fun newArray(size: Int): Array<ArrowedLine?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): ArrowedLine {
                parcel.readInt()
                // Returns the singleton rather than a new instance, so identity comparisons with
                // ArrowedLine still hold after a round trip.
                return ArrowedLine
            }

        }
    }

    object FlatLine : DetailsAdapterItemInfo(VIEW_TYPE_FLAT_LINE) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A placeholder that FlatLineCreator consumes, in the same way as ArrowedLine.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            FlatLineCreator()

        class FlatLineCreator : Parcelable.Creator<FlatLine> {
            override fun newArray(size: Int): Array<FlatLine?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): FlatLine {
                parcel.readInt()
                return FlatLine
            }
        }
    }

    data class RoutePoint(val title: String, val location: Location?, val iconRes: Int) :
        DetailsAdapterItemInfo(VIEW_TYPE_ROUTE_POINT) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            // Location goes through Java serialization, so it has to be Serializable, and a null
            // location is written as null.
            out.writeSerializable(location)
            out.writeInt(iconRes)
        }

        /**
         * The creator reads title, then location, then iconRes, which is the same order
         * writeToParcel uses.
         */
        class RoutePointCreator : Parcelable.Creator<RoutePoint> {
            override fun newArray(size: Int): Array<RoutePoint?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): RoutePoint {
                return RoutePoint(
                    title = parcel.readString()!!,
                    location = parcel.readSerializable() as Location?,
                    iconRes = parcel.readInt()
                )
            }
        }

        companion object {
            @JvmField
            val CREATOR =
                RoutePointCreator()
        }
    }
}
