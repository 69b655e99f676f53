/*
 * Lists what the order form takes from its host: a Cicerone router, the order store (imported
 * under an alias) and a form interactor.
 */
package app.orderform.di

import com.github.terrakok.cicerone.Router
import app.order.state.OrderStore as CoreNavigation
import driver.tracking.FormInteractor

interface FormDependencies {
    val router: Router
    val coreNavigation: CoreNavigation
    val overlayProvider: FormInteractor
}
