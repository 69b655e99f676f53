/*
 * Returns the given DefaultOrderFetcher unchanged, typed as OrderFetcher.
 */
package domain.interactor

import app.orders.usecase.DefaultOrderFetcher
import app.orders.usecase.OrderFetcher

class InteractorMapper {

    fun map(interactor: DefaultOrderFetcher): OrderFetcher {
      return interactor
    }
}
