/*
 * Exception subclass whose only content is a fixed not-authorized message.
 */
package com.obsazo.taxi.rides.networkutils.exceptions

class NotAuthorizedException : Exception("User is not authorized!")
