/*
 * ScreenParams carries a screen's title, text, bullet list, photos, main button, skip-button text
 * and deeplink button across a Parcel. writeToParcel flattens nested values in place by calling
 * their own writeToParcel. CREATOR rebuilds them through each type's CREATOR in exactly the same
 * sequence, because a Parcel has no field names, only position.
 */
package com.obsazo.taxi.rides.feature.photo_check.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ScreenParams(
    val title: String,
    val text: String,
    val bulletList: List<String>,
    val photos: List<Photo>,
    val button: Button,
    val skipButtonText: String,
    val deeplinkButton: DeeplinkButton
)  : Parcelable {
    /**
     * Zero means no special contents such as file descriptors are marshalled.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.title)
        out.writeString(this.text)
        out.writeStringList(this.bulletList)
        // The photo count is written first because the photos go in one after another with no list
        // framing. For two photos the parcel holds 2, then photo one's data, then photo two's.
        out.writeInt(this.photos.size)
        this.photos.forEach {
            it.writeToParcel(out, flags)
        }
        // Button and DeeplinkButton are written without a null marker, so both must be present and
        // must be read back by their CREATORs in this position.
        this.button.writeToParcel(out, flags)
        out.writeString(this.skipButtonText)
        this.deeplinkButton.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenParams> =
            object : Parcelable.Creator<ScreenParams> {
                override fun createFromParcel(source: Parcel): ScreenParams {
                    val title: String = source.readString()!!
                    val text: String = source.readString()!!
                    // createStringArrayList reads the list that writeStringList wrote, length
                    // prefix included.
                    val bulletList: ArrayList<String> = source.createStringArrayList()!!
                    // The count read here drives both the capacity and the loop. For 2,
                    // Photo.CREATOR reads two consecutive photo blocks before the button is read.
                    val photosLength = source.readInt()
                    val photos = ArrayList<Photo>(photosLength)
                    repeat(photosLength) {
                        photos.add(Photo.CREATOR.createFromParcel(source))
                    }
                    val button = Button.CREATOR.createFromParcel(source)
                    val skipButtonText: String = source.readString()!!
                    // The deeplink button is read last, mirroring its write as the final item.
                    val deeplinkButton = DeeplinkButton.CREATOR.createFromParcel(source)
                    return ScreenParams(
                        title,
                        text,
                        bulletList,
                        photos,
                        button,
                        skipButtonText,
                        deeplinkButton
                    )
                }

                override fun newArray(size: Int): Array<ScreenParams?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
