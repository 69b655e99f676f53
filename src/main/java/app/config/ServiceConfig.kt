/*
 * Declares a configuration contract that exposes an untyped key-value map.
 */
package app.config

interface ServiceConfig { val values: Map<*, *> }
