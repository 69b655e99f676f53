package animation

/** Where the order form's bounds animation is: started or finished (FormFragment's transition listener). */
enum class AnimationState {
    START,
    FINISH,
}
