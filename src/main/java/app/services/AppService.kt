package app.services

/**
 * The app-wide service object that ServicesModule registers in the root graph; it holds no state.
 */
class AppService
