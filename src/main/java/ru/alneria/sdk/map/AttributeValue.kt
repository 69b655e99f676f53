package ru.alneria.sdk.map

import kotlin.collections.Map

/**
 * Значение, хранящееся в [Attributes].
 */
class AttributeValue private constructor(val value: Any?, private val index: Byte) {

    /**
     * The no-arg constructor stores Unit under tag 0. This is the empty variant that isEmpty and
     * match's empty branch test for.
     */
    constructor() : this(Unit, 0)

    /**
     * Tags 1 to 7 follow the order of these constructors. Every getter, is-check and match
     * hard-codes the same numbers, so renumbering one place breaks the rest.
     */
    constructor(boolean: Boolean) : this(boolean, 1)

    constructor(number: Double) : this(number, 2)

    /**
     * Long and Double have separate tags. So AttributeValue(1L) and AttributeValue(1.0) are
     * unequal and go to different match branches.
     */
    constructor(integer: Long) : this(integer, 3)

    constructor(string: String) : this(string, 4)

    constructor(data: ByteArray) : this(data, 5)

    constructor(array: List<AttributeValue>) : this(array, 6)

    constructor(item: Map<String, AttributeValue>) : this(item, 7)

    companion object;

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeValue) return false

        // Both the tag and the value must match. Lists and maps are compared through their own
        // equals.
        return index == other.index && value == other.value
    }

    /**
     * Convenience method to get a value as a [List<AttributeValue>].
     * @return null if the contained value is of another type
     */
    @Suppress("UNCHECKED_CAST")
    fun getAsArray(): List<AttributeValue>? {
        // The cast cannot check the element type at runtime. Only the tag check guards this cast.
        return if (index.toInt() == 6) value as List<AttributeValue>? else null
    }

    /**
     * Convenience method to get a value as a [Boolean].
     * @return null if the contained value is of another type
     */
    fun getAsBoolean(): Boolean? {
        return if (index.toInt() == 1) value as Boolean? else null
    }

    /**
     * Convenience method to get a value as a [ByteArray].
     * @return null if the contained value is of another type
     */
    fun getAsData(): ByteArray? {
        return if (index.toInt() == 5) value as ByteArray? else null
    }

    /**
     * Convenience method to get a value as a [Long].
     * @return null if the contained value is of another type
     */
    fun getAsInteger(): Long? {
        // An integer is only returned for tag 3. A value built from a Double gives null here, even
        // when it is a whole number.
        return if (index.toInt() == 3) value as Long? else null
    }

    /**
     * Convenience method to get a value as a [Double].
     * @return null if the contained value is of another type
     */
    fun getAsNumber(): Double? {
        return if (index.toInt() == 2) value as Double? else null
    }

    /**
     * Convenience method to get a value as an [Map<String, AttributeValue>].
     * @return null if the contained value is of another type
     */
    @Suppress("UNCHECKED_CAST")
    fun getAsObject(): Map<String, AttributeValue>? {
        return if (index.toInt() == 7) value as Map<String, AttributeValue>? else null
    }

    /**
     * Convenience method to get a value as a [String].
     * @return null if the contained value is of another type
     */
    fun getAsString(): String? {
        return if (index.toInt() == 4) value as String? else null
    }

    override fun hashCode(): Int {
        var result = index.hashCode()
        // The tag is folded in first with a multiplier of 31, so the hash follows the same
        // tag-plus-value rule as equals.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    /**
     * Convenience method to check whether the contained value is of type [List<AttributeValue>].
     */
    fun isArray(): Boolean {
        return index.toInt() == 6
    }

    /**
     * Convenience method to check whether the contained value is of type [Boolean].
     */
    fun isBoolean(): Boolean {
        return index.toInt() == 1
    }

    /**
     * Convenience method to check whether the contained value is of type [ByteArray].
     */
    fun isData(): Boolean {
        return index.toInt() == 5
    }

    /**
     * @returns Whether the object is empty
     */
    fun isEmpty(): Boolean {
        // Empty means the no-arg variant. An empty string, list or map has its own tag and is not
        // empty here.
        return index.toInt() == 0
    }

    /**
     * Convenience method to check whether the contained value is of type [Long].
     */
    fun isInteger(): Boolean {
        return index.toInt() == 3
    }

    /**
     * Convenience method to check whether the contained value is of type [Double].
     */
    fun isNumber(): Boolean {
        return index.toInt() == 2
    }

    /**
     * Convenience method to check whether the contained value is of type [Map<String, AttributeValue>].
     */
    fun isObject(): Boolean {
        return index.toInt() == 7
    }

    /**
     * Convenience method to check whether the contained value is of type [String].
     */
    fun isString(): Boolean {
        return index.toInt() == 4
    }

    /**
     * Convenience method to switch on the type of value that is contained.
     *
     * @param empty     Code to run in case [value] represents an empty object
     * @param boolean   Code to run in case [value] contains a value of type [Boolean]
     * @param number    Code to run in case [value] contains a value of type [Double]
     * @param integer   Code to run in case [value] contains a value of type [Long]
     * @param string    Code to run in case [value] contains a value of type [String]
     * @param data      Code to run in case [value] contains a value of type [ByteArray]
     * @param array     Code to run in case [value] contains a value of type [List<AttributeValue>]
     * @param item      Code to run in case [value] contains a value of type [Map<String, AttributeValue>]
     */
    fun <T> match(empty: () -> T,
                  boolean: (Boolean) -> T,
                  number: (Double) -> T,
                  integer: (Long) -> T,
                  string: (String) -> T,
                  data: (ByteArray) -> T,
                  array: (List<AttributeValue>) -> T,
                  item: (Map<String, AttributeValue>) -> T): T {
        // The branch numbers match the constructor tags. Only the public constructors create
        // instances, and they set 0 to 7, so the else branch cannot be reached through them.
        return when (index.toInt()) {
            0 -> empty()
            1 -> boolean(value as Boolean)
            2 -> number(value as Double)
            3 -> integer(value as Long)
            4 -> string(value as String)
            5 -> data(value as ByteArray)
            6 -> @Suppress("UNCHECKED_CAST")
            (array(value as List<AttributeValue>))
            7 -> @Suppress("UNCHECKED_CAST")
            (item(value as Map<String, AttributeValue>))
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    override fun toString(): String {
        // The empty variant holds Unit, so it prints as AttributeValue(kotlin.Unit).
        return "AttributeValue($value)"
    }
}
