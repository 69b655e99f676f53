package app.di.order

import experiment.EmailExperimentCase

/** Opens the email prompt for this case. */
data class NavigateToWeldaLio(val args: EmailExperimentCase) : UiCommand()
