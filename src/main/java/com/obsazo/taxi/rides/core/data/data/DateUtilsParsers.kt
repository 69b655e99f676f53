package com.obsazo.taxi.rides.core.data.data

import app.util.DateUtils
import java.util.Date

// Date readers the data classes call on DateUtils. A server date gets the server time offset
// added, like the Gson date deserializer; blank or unparseable text gives null.
fun DateUtils.parseDate(value: String?): Date? = parseWithOffset(value)

// A full "EEE, dd MMM yyyy HH:mm:ss" date in the device zone; failures are logged and give null.
fun DateUtils.parseDateTime(value: String): Date? = parseDateTimeLogged(value)
