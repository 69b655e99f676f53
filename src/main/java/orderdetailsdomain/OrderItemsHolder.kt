package orderdetailsdomain

import rideinfo.InfoItem

/**
 * The rows of the order info (carrier, driver, order number) built from the loaded order details.
 */
class OrderItemsHolder(val items: List<InfoItem>)
