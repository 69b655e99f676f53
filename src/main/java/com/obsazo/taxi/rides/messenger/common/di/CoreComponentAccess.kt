package com.obsazo.taxi.rides.messenger.common.di

import app.di2.AppComponent
import app.di2.ComponentHolder
import oa.CoreDependencies

/**
 * The root component as the messenger's Dagger components take it. The app's root component
 * (di.AppComponent, through MainComponent and SharedComponent) is a CoreDependencies; the
 * application hands it out typed as app.di2.AppComponent.
 */
fun AppComponent.asCoreDependencies(): CoreDependencies = this as CoreDependencies

/** What the call screen, service and button read from the application. */
fun ComponentHolder.getCoreComponent(): CoreDependencies = appComponent.asCoreDependencies()

fun ComponentHolder.coreComponent(): CoreDependencies = getCoreComponent()
