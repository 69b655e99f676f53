package com.obsazo.taxi.rides.data

/**
 * Класс, хранящий пару состояние-значение
 * Нужен, чтобы получить статус клиентской почты и нужные экраны
 *
 * @param status = Код статуса почты
 * @param emailVerifyScreensParams - параметры экранов для статуса
 */
data class EmailStatusData(
    val status: ClientEmailStatus, val emailVerifyScreensParams: HashMap<String, String>
) {
    companion object {
        @JvmStatic
        val ERROR_STATUS: EmailStatusData =
            EmailStatusData(ClientEmailStatus.ERROR, HashMap<String, String>())
    }
}
