package app.di.order

import app.visibility.DeliveryDetailsParams

/** Open the parcel's delivery-details dialog with [params] (a courier order's options). */
class ShowDeliveryDetailsCommand(val params: DeliveryDetailsParams) : UiCommand()
