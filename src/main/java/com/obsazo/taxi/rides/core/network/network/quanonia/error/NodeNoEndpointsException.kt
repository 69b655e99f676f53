/*
 * Illegal-state error raised when a found node has no endpoint.
 */
package com.obsazo.taxi.rides.core.network.network.quanonia.error

class NodeNoEndpointsException : IllegalStateException("Found node has no endpoint")
