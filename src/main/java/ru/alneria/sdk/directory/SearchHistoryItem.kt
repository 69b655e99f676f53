/*
 * Holds one history entry that is either a directory object or a search query, with a byte tag
 * recording which. The public constructors set the tag. The is, as and match members read it to
 * return the value with its proper type.
 */
package ru.alneria.sdk.directory

class SearchHistoryItem private constructor(
    val value: Any?,
    private val index: Byte
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null || this::class != other::class) return false
        
        other as SearchHistoryItem
        
        // The tag is compared first, so two items with equal values but different variants are not
        // equal.
        if (index != other.index) return false
        if (value != other.value) return false
        
        return true
    }

    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SearchHistoryItem($value)"

    val isDirectoryObject: Boolean
        get() {
            return index == 0.toByte()
        }
    
    val asDirectoryObject: DirectoryObject?
        get() {
            // Returns null for the other variant instead of casting, so callers can test and
            // unwrap in one step.
            return if (index == 0.toByte()) {
            value as DirectoryObject?
            } else {
                null
            }
        }
    
    val isSearchQuery: Boolean
        get() {
            return index == 1.toByte()
        }
    
    val asSearchQuery: SearchQueryWithInfo?
        get() {
            return if (index == 1.toByte()) {
            value as SearchQueryWithInfo?
            } else {
                null
            }
        }
    
    /**
     * Calls exactly one of the two lambdas, chosen by the tag, and returns its result.
     */
    fun <T> match(directoryObject: ((value: DirectoryObject) -> T), searchQuery: ((value: SearchQueryWithInfo) -> T)): T {
        return when (index) {
        
            0.toByte() -> {
                directoryObject(value as DirectoryObject)
            }
        
            1.toByte() -> {
                searchQuery(value as SearchQueryWithInfo)
            }
        
            else -> throw RuntimeException("Invalid variant index")
        }
    }
    
    constructor(directoryObject: DirectoryObject) : this(directoryObject, 0)
    
    constructor(searchQuery: SearchQueryWithInfo) : this(searchQuery, 1)

    companion object
}
