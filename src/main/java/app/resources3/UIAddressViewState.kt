package app.resources3

/**
 * One row of the search panel's route list: the address text that AddressAdapter shows.
 */
typealias UIAddressViewState = String
