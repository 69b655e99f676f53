/*
 * A theme picker row: title resource, selection flag and mode.
 */
package theme

import androidx.annotation.StringRes
import com.obsazo.taxi.rides.core.data.data.ThemeModeType

data class ThemeModeTypeUi(

    @StringRes
    val titleResId: Int,

    val isSelected: Boolean,

    val themeModeType: ThemeModeType
)
