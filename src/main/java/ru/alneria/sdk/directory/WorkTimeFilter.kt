package ru.alneria.sdk.directory

import ru.alneria.sdk.WeekTime

/**
 * Признак или недели для фильтра "Время работы".
 */
@Suppress("UNCHECKED_CAST")
public class WorkTimeFilter private constructor(
    public val value: Any?,
    private val index: Byte,
) {
    /**
     * Tag 0 marks a WeekTime and tag 1 marks an IsOpenNow. Both constructors take non-null values,
     * so value is never null.
     */
    public constructor(workTime: WeekTime) : this(workTime, 0)

    public constructor(isOpenNow: IsOpenNow) : this(isOpenNow, 1)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WorkTimeFilter) return false

        // Variants are told apart by tag before their values are compared, so equal values under
        // different tags never match.
        if (index != other.index) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Функция, безопасно возвращающая IsOpenNow, если index == 1.
     * В противном случае возвращает null
     */
    public fun getAsIsOpenNow(): IsOpenNow? {
        return if (index == 1.toByte()) {
            value as IsOpenNow?
        } else {
            null
        }
    }

    /**
     * Функция, безопасно возвращающая WeekTime, если index == 0.
     * В противном случае возвращает null
     */
    public fun getAsWorkTime(): WeekTime? {
        return if (index == 0.toByte()) {
            value as WeekTime?
        } else {
            null
        }
    }

    /**
     * Example: tag 1 contributes 31, which is added to the hash of the value itself. Tag 0
     * contributes nothing.
     */
    override fun hashCode(): Int {
        var result = index * 31
        result += value.hashCode()
        return result
    }


    /**
     * Проверка на индикатор 1.
     */
    public fun isIsOpenNow(): Boolean {
        return index == 1.toByte()
    }

    /**
     * Проверка на индикатор 0.
     */
    public fun isWorkTime(): Boolean {
        return index == 0.toByte()
    }

    /**
     * Выполнить переданную лямбду, в зависимости от индикатора.
     */
    public fun <T> match(
        workTime: (WeekTime) -> T,
        isOpenNow: (IsOpenNow) -> T
    ): T {
        return when (index) {
            // Both casts are non-null because the constructors never store null. The constructors
            // also make the else branch unreachable.
            0.toByte() -> workTime(value as WeekTime)
            1.toByte() -> isOpenNow(value as IsOpenNow)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    override fun toString(): String {
        return "WorkTimeFilter($value)"
    }

    public companion object
}
