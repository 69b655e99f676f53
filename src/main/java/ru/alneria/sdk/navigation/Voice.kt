/*
 * A package whose language and navigation voice are read from native code on every property
 * access, and which can play its welcome asynchronously.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.Future

class Voice(nativePtr: Long) : ru.alneria.sdk.update.Package(nativePtr) {
    val language: String
        get() = _language()

    val navigationVoice: NavigationVoice
        get() = _navigationVoice()

    private external fun _language(): String

    private external fun _navigationVoice(): NavigationVoice

    external fun playWelcome(): Future<Unit>

    companion object
}
