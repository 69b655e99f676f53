package app.ids.views

/**
 * Implemented by a fragment that opens the entrance dialog as a child and takes the entrance
 * (porch number) the passenger typed.
 */
interface EntranceDialogListener {
    fun onEntranceSubmitted(entrance: String)
}
