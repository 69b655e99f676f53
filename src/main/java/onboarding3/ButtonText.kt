/*
 * Models a button label as either an integer id or literal text, both Parcelable, and supplies a
 * default of each kind: one with a fixed id and one with empty text.
 */
package onboarding3

import android.os.Parcelable
import app.common.emptyString
import app.result.StringRes

sealed class ButtonText : Parcelable {

    companion object {
        val defaultResource: CustomButtonTextResource = CustomButtonTextResource(
            id = StringRes.defaultButtonText
        )
        val defaultText: CustomButtonTextString = CustomButtonTextString(
            text = String.emptyString()
        )
    }
}
