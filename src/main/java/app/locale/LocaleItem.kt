/*
 * One language picker row; isSelected is a var, so a row's selection can change in place.
 */
package app.locale

data class LocaleItem(
    val localeString: String,
    val engName: String,
    val nativeName: String,
    var isSelected: Boolean,
)
