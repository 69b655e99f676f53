/*
 * Defines two character-set choices that travel through Android Parcels as their enum name and can
 * be parsed from a case-insensitive text form.
 */
package code.charset

import android.os.Parcel
import android.os.Parcelable

enum class CharacterSet : Parcelable {
    DIGITS_LETTERS,
    DIGITS;

    class CharacterSetCreator : Parcelable.Creator<CharacterSet> {
        override fun createFromParcel(parcel: Parcel): CharacterSet {
            // Reads back the name written by writeToParcel; a null or unrecognised name throws
            // here rather than falling back to DIGITS.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CharacterSet?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CharacterSet> = CharacterSetCreator()

        private const val DIGITS_LETTERS_STRING = "digits-letters"

        /**
         * @param value String form, or null.
         * @return Corresponding instance of type [CharacterSet], or DIGITS set by default (or in case of invalid input).
         */
        fun parse(value: String?): CharacterSet {
            return when {
                // Only "digits-letters", in any letter case, selects DIGITS_LETTERS; null,
                // "digits" or any other text all yield DIGITS.
                DIGITS_LETTERS_STRING.equals(value, ignoreCase = true) -> {
                    DIGITS_LETTERS
                }
                else -> {
                    DIGITS
                }
            }
        }

    }

}
