package util

/** The values as a list when none of them is null; null as soon as one is. */
fun <T : Any> allNotNull(vararg values: T?): List<T>? =
    if (values.all { it != null }) values.map { it!! } else null
