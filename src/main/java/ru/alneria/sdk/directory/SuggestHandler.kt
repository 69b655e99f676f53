/*
 * Holds one value of one of three handler kinds (SuggestObjectHandler, PerformSearchHandler or
 * IncompleteTextHandler) with a byte tag set by the public constructor that built it: 0, 1 or 2
 * respectively. The is-checks compare that tag, the getAs methods cast the value only when the tag
 * matches and return null otherwise, and match calls one of three lambdas chosen by the same tag.
 * Equality and hashing combine the tag and the value.
 */
package ru.alneria.sdk.directory

/**
 * Обработчики выбора элементов при подсказках.
 */
public class SuggestHandler private constructor(
    public val value: Any?,
    private val index: Byte,
) {
    /**
     * The argument may be null; the tag still records which kind it is, so a null handler of one
     * kind is not equal to a null handler of another.
     */
    public constructor(objectHandler: SuggestObjectHandler?) : this(objectHandler, 0)

    public constructor(performSearchHandler: PerformSearchHandler?) : this(performSearchHandler, 1)

    public constructor(incompleteTextHandler: IncompleteTextHandler?) : this(incompleteTextHandler, 2)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestHandler) return false

        if (index != other.index) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Функция, безопасно возвращающая IncompleteTextHandler, если index == 2.
     * В противном случае возвращает null
     */
    public fun getAsIncompleteTextHandler(): IncompleteTextHandler? {
        return if (index == 2.toByte()) {
            value as IncompleteTextHandler?
        } else {
            null
        }
    }

    /**
     * Функция, безопасно возвращающая SuggestObjectHandler, если index == 0.
     * В противном случае возвращает null
     */
    public fun getAsObjectHandler(): SuggestObjectHandler? {
        return if (index == 0.toByte()) {
            value as SuggestObjectHandler?
        } else {
            null
        }
    }

    /**
     * Функция, безопасно возвращающая PerformSearchHandler, если index == 1.
     * В противном случае возвращает null
     */
    public fun getAsPerformSearchHandler(): PerformSearchHandler? {
        return if (index == 1.toByte()) {
            value as PerformSearchHandler?
        } else {
            null
        }
    }

    override fun hashCode(): Int {
        // For a null value Kotlin's nullable hashCode gives 0, so a null IncompleteTextHandler
        // hashes to 2 * 31 + 0 = 62.
        var result = index * 31
        result += value.hashCode()
        return result
    }


    /**
     * Проверка на индикатор 2
     */
    public fun isIncompleteTextHandler(): Boolean {
        return index == 2.toByte()
    }

    /**
     * Проверка на индикатор 0
     */
    public fun isObjectHandler(): Boolean {
        return index == 0.toByte()
    }

    /**
     * Проверка на индикатор 1
     */
    public fun isPerformSearchHandler(): Boolean {
        return index == 1.toByte()
    }

    /**
     * Выполнить переданную лямбду, в зависимости от индикатора
     */
    public fun <T> match(
        objectHandler: (SuggestObjectHandler?) -> T,
        performSearchHandler: (PerformSearchHandler?) -> T,
        incompleteTextHandler: (IncompleteTextHandler?) -> T
    ): T {
        // Each branch casts to a nullable type, so a null value reaches its lambda as null instead
        // of throwing.
        return when (index) {
            0.toByte() -> objectHandler(value as SuggestObjectHandler?)
            1.toByte() -> performSearchHandler(value as PerformSearchHandler?)
            2.toByte() -> incompleteTextHandler(value as IncompleteTextHandler?)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    override fun toString(): String {
        return "SuggestHandler($value)"
    }

    public companion object
}
