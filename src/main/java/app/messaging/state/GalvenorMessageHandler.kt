/*
 * Groups the error handler and image loader used for push images, each defaulting to its
 * factory-provided instance.
 */
package app.messaging.state

import app.pushes.PushErrorHandler
import app.pushes.PushImageLoader
import app.pushes.defaultHandler
import app.pushes.defaultLoader

data class GalvenorMessageHandler(
    val imageFailureHandler: PushErrorHandler = PushErrorHandler.defaultHandler(),
    val imageLoader: PushImageLoader = PushImageLoader.defaultLoader()
)
