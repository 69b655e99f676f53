package avatar

/**
 * Where the registration avatar comes from: NEED_CHOOSE asks the user to pick, CAMERA and GALLERY
 * open the picker. Travels in fragment arguments as a Serializable (enums are).
 */
enum class AvatarSource {
    NEED_CHOOSE,
    CAMERA,
    GALLERY
}
