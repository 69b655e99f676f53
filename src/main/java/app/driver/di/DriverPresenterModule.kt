package app.driver.di

import dagger.Module

/**
 * The module DriverActivity hands to MainComponent.driverComponent(...) when it builds its
 * DriverComponent; it carries no state of its own.
 */
@Module
class DriverPresenterModule
