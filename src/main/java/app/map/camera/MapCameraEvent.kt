package app.map.camera

/**
 * A map camera movement starting or ending, told apart by whether the user's gesture moved it or
 * the app did (see MapCameraStateMachine).
 */
enum class MapCameraEvent {
    START_BY_HUMAN,
    START_PROGRAMMATICALLY,
    END_BY_HUMAN,
    END_PROGRAMMATICALLY
}
