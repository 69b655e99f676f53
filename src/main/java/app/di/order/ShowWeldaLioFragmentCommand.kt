/*
 * UI command carrying an experiment case for the fragment the view should show.
 */
package app.di.order

import experiment.EmailExperimentCase as WeldaLioCase

/**
 * Equality depends on which WeldaLioCase object is held, not on its contents.
 */
class ShowWeldaLioFragmentCommand(val emailWeldaLioCase: WeldaLioCase) :
    UiCommand() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowWeldaLioFragmentCommand) return false
        return emailWeldaLioCase === other.emailWeldaLioCase
    }

    /**
     * Hashing the held object stays consistent with identity equality, since one object always
     * yields the same hash code.
     */
    override fun hashCode(): Int {
        return emailWeldaLioCase.hashCode()
    }

    override fun toString(): String {
        return "ShowWeldaLioFragmentCommand(emailWeldaLioCase=$emailWeldaLioCase)"
    }
}
