package experiment

/**
 * Where the e-mail verification flow (WeldaLio) was started from; the flow hands it back when it
 * ends (WeldaLioAction) and the order screen picks the next step by it. Parcelled by name.
 */
enum class EmailExperimentCase {
    ADD_CARD,
    ADD_ORDER,
    PUSH,
    GO_BACK_TO_MAIN_AND_PAYMENT_METHOD_UPDATE_CALLBACK,
}
