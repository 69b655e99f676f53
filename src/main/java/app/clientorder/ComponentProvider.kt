/*
 * Declares one accessor that supplies a DemoOrderAcceptedComponent.
 */
package app.clientorder

import app.di.components.DemoOrderAcceptedComponent

interface ComponentProvider {
    fun getComponent(): DemoOrderAcceptedComponent
}
