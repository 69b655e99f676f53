/*
 * Describes the client-side dependency graph: it exposes ride and chat dependencies, injects
 * ClientActivity, and builds an intercity subcomponent from a ClientAppInterCityProvider module,
 * while the nested factory creates it with no arguments.
 */
package app.di.providers3

import app.di.appintercity.ClientAppInterCityComponent
import app.di.appintercity.ClientAppInterCityProvider
import chat.ChatFeature
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import di.ComponentAnnotation
import ride.di.RideDependencies

@ComponentAnnotation
interface ClientComponent :
    RideDependencies,
    ChatFeature.Dependencies {

    fun inject(activity: ClientActivity)

    fun createSubcomponent(module: ClientAppInterCityProvider): ClientAppInterCityComponent

    interface Factory {
        fun create(): ClientComponent
    }
}
