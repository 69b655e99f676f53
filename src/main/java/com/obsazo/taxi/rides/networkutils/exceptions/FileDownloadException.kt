/*
 * Exception subclass with no message or cause, meaningful only by its type.
 */
package com.obsazo.taxi.rides.networkutils.exceptions

class FileDownloadException : Exception()
