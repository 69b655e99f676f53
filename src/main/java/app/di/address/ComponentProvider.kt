/*
 * Lets an owner expose the AddressMapComponent it holds so it can be used for injection.
 */
package app.di.address

interface ComponentProvider {
    val component: AddressMapComponent
}
