package app.monitoring.callbacks

/**
 * A tab of the intercity page that follows the page's shared filters: the page tells it when the
 * from-city, the to-city or the departure date changes, and when the date is cleared.
 */
interface MonitoringListener {

    fun onFromCityChanged()

    fun onToCityChanged()

    fun onDateChanged()

    fun onDateCleared()
}
