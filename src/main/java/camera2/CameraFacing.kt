package camera2

/** Which camera the photo screen shoots with: the front (selfie) one or the back one. */
enum class CameraFacing {
    FRONT,
    BACK,
}
