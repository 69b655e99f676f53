/*
 * Holds a text label and a string-to-string parameter map, and writes them to an Android Parcel
 * and reads them back through CREATOR.
 */
package app.order

data class HighrateOption(
        val text: String,
        val params: Map<String, String>
) : android.os.Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(text)
        // The pair count goes first so the reader knows how many key and value strings follow.
        dest.writeInt(params.size)
        for ((key, value) in params) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {

        @JvmField val CREATOR: android.os.Parcelable.Creator<HighrateOption> = object : android.os.Parcelable.Creator<HighrateOption> {
            override fun createFromParcel(source: android.os.Parcel): HighrateOption {
                // The !! throws if a null string was read.
                val text = source.readString()!!
                val size = source.readInt()
                // LinkedHashMap keeps the pairs in the order they were written.
                val params = LinkedHashMap<String, String>(size)
                for (i in 0 until size) {
                    params.put(source.readString()!!, source.readString()!!)
                }
                return HighrateOption(text, params)
            }

            override fun newArray(size: Int) = arrayOfNulls<HighrateOption>(size)
        }
    }
}
