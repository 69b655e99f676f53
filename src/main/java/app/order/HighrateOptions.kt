/*
 * Bundles an optional title and text with a list of HighrateOption entries and parcels them: the
 * two strings, then the count, then each option in its own format.
 */
package app.order

data class HighrateOptions(
        val title: String?,
        val text: String?,
        val options: List<HighrateOption>
) : android.os.Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // Both may be null; the reader reads them without !! so a null comes back as null.
        dest.writeString(title)
        dest.writeString(text)
        dest.writeInt(options.size)
        for (option in options) {
            // Options are written inline rather than as Parcelables, so reading must use
            // HighrateOption.CREATOR once per counted entry.
            option.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<HighrateOptions> = object : android.os.Parcelable.Creator<HighrateOptions> {
            override fun createFromParcel(source: android.os.Parcel): HighrateOptions {
                val title = source.readString()
                val text = source.readString()
                val size = source.readInt()
                val options = ArrayList<HighrateOption>(size)
                for (i in 0 until size) {
                    options.add(HighrateOption.CREATOR.createFromParcel(source))
                }
                return HighrateOptions(title, text, options)
            }

            override fun newArray(size: Int) = arrayOfNulls<HighrateOptions>(size)
        }
    }
}
