package app.network.model

/**
 * Request tag marking a service call (such as the status report) that carries no user input.
 */
class ServiceRequest
