package app.order.state

import app.email.WeldaLioCase

/**
 * As a data class, two actions with the same case are equal.
 */
data class ShowWeldaLioFragmentAction(
    val emailWeldaLioCase: WeldaLioCase
) : FormAction()
