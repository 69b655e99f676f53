package app.monitoring.callbacks

/** Marks the page that holds the intercity order form and its tabs. */
interface OrderFormHost
