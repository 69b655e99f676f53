package app.notification

/**
 * The resources the app's notifications use: [resourceId] is the small icon.
 */
interface NotificationResources {

    val resourceId: Int
}
