/*
 * Wraps a lookup lambda in an AppModuleDelegate so properties can be declared with by.
 */
package app.injection

import di.ClientOrderAcceptedPresenterView

fun <T : Any?> appModule(initializer: (ClientOrderAcceptedPresenterView) -> T) =
    AppModuleDelegate(initializer)
