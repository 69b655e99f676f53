/*
 * Gathers a screen's title, text, bullet strings, photos, main button, skip-button text and
 * deeplink button, and parcels them as one flat sequence. Nested Photo, Button2 and DeeplinkButton
 * objects are written inline by their own writeToParcel, so the Parcel constructor rebuilds them
 * through their CREATORs at exactly the same positions.
 */
package infopanel.model

import android.os.Parcel
import android.os.Parcelable

data class ScreenParams(
    val title: String,
    val text: String,
    val bulletList: List<String>,
    val photos: List<Photo>,
    val button: Button2,
    val skipButtonText: String,
    val deeplinkButton: DeeplinkButton
) : Parcelable {

    constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        text = parcel.readString()!!,
        bulletList = parcel.createStringArrayList()!!,
        photos = List(parcel.readInt()) { Photo.CREATOR.createFromParcel(parcel) },
        button = Button2.CREATOR.createFromParcel(parcel),
        skipButtonText = parcel.readString()!!,
        deeplinkButton = DeeplinkButton.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeStringList(bulletList)
        // With three photos the parcel holds 3 and then three url/text pairs, and List(3) calls
        // createFromParcel three times.
        parcel.writeInt(photos.size)
        photos.forEach { it.writeToParcel(parcel, flags) }
        button.writeToParcel(parcel, flags)
        parcel.writeString(skipButtonText)
        deeplinkButton.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ScreenParams> {
        override fun createFromParcel(parcel: Parcel): ScreenParams = ScreenParams(parcel)
        override fun newArray(size: Int): Array<ScreenParams?> = arrayOfNulls(size)
    }
}
