/*
 * Implemented by whatever can hand the order form its FormDependencies.
 */
package app.orderform.di

interface FormDependenciesProvider {
    fun getFormDependencies(): FormDependencies
}
