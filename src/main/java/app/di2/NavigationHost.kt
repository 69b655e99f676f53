package app.di2

/**
 * getFeatureComponent returns the base FeatureComponent type, not T.
 */
interface NavigationHost<T : FeatureComponent> {
    fun getFeatureComponent(): FeatureComponent
}
