/*
 * Declares the splash-time reads and writes of stored launch, profile, mode and sync values.
 */
package app.core.di

interface SplashInteractor {

    fun getLaunchCount(): Int

    fun isProfileComplete(): Boolean

    fun getStoredMode(): String

    fun getLastSyncTime(): Long

    fun setLaunchCount(count: Int)

    suspend fun updateProfile()
}
