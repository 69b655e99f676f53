/*
 * Form action holding one WeldaLioCase; DeeplinkActionBinder emits it with PUSH.
 */
package app.order.state

import experiment.EmailExperimentCase as WeldaLioCase

data class ShowWeldaLioFragmentAction(
    val emailWeldaLioCase: WeldaLioCase
) : FormAction()
