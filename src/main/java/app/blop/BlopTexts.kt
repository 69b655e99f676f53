/*
 * Holds the strings shown for creating an entry; each defaults to String.emptyString().
 */
package app.blop

import app.common.emptyString

data class BlopTexts(
    val createBlop: String = String.emptyString(),
    val createDialogTitle: String = String.emptyString(),
    val createDialogPlaceholder: String = String.emptyString(),
)
