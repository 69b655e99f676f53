/*
 * Exposes ChatFeature.Dependencies, built from an AppComponent through its nested Factory.
 */
package app.di.components

import app.di2.AppComponent
import chat.ChatFeature

interface BaseComponent : ChatFeature.Dependencies {

    interface Factory {
        fun create(coreProvider: AppComponent): BaseComponent
    }
}
