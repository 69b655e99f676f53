package app.orderdetails.di

import javax.inject.Scope

/**
 * Scope of the order-details component: one repository and one interactor per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ClientOrderAcceptedPresenterView
