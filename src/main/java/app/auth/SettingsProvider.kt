/*
 * Contract for reading mobile services configuration and an enabled flag.
 */
package app.auth

import app.services.MobileServicesInfo

interface SettingsProvider {
    fun getConfig(): MobileServicesInfo
    fun isEnabled(): Boolean
}
