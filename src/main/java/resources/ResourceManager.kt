package resources

import app.ride.api.ResourceProvider

/**
 * The app's string and resource access under the name the messenger and city screens inject.
 * It is the same service as [ResourceProvider] (its only member they call is getString), so an
 * implementation of this one serves both names.
 */
interface ResourceManager : ResourceProvider
