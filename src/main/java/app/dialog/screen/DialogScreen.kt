/*
 * A navigation screen that supplies a dialog fragment and its tag.
 */
package app.dialog.screen

import androidx.fragment.app.DialogFragment
import com.github.terrakok.cicerone.Screen

interface DialogScreen : Screen {
    val dialogFragment: DialogFragment

    val tag: String
}
