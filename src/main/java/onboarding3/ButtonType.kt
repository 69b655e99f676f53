package onboarding3

/**
 * What the onboarding button does on a page: NONE hides it, CONTINUE moves to the next page,
 * DONE and SKIP close the onboarding.
 */
enum class ButtonType {
    NONE,
    CONTINUE,
    DONE,
    SKIP
}
