package app.coordinator

/**
 * Describes representative items for bounds calculator. Each position can consist of several views
 */
data class ConstraintBoundsIds(
    val startIds: IntArray = intArrayOf(),
    val topIds: IntArray = intArrayOf(),
    val endIds: IntArray = intArrayOf(),
    val bottomIds: IntArray = intArrayOf(),
) {


  /**
   * @return true if any of the sides contain the id
   */
  fun containsId(id: Int): Boolean {
    // With the default empty arrays this returns false for every id.
    return startIds.contains(id) || topIds.contains(id) || endIds.contains(id) || bottomIds.contains(id)
  }

  // Arrays are compared by content
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ConstraintBoundsIds

    if (!startIds.contentEquals(other.startIds)) return false
    if (!topIds.contentEquals(other.topIds)) return false
    if (!endIds.contentEquals(other.endIds)) return false
    if (!bottomIds.contentEquals(other.bottomIds)) return false

    return true
  }

  /**
   * Content hashes keep this consistent with the content-based equals; the 31 multiplier makes
   * side order matter, so the same ids on different sides hash differently.
   */
  override fun hashCode(): Int {
    var result = startIds.contentHashCode()
    result = 31 * result + topIds.contentHashCode()
    result = 31 * result + endIds.contentHashCode()
    result = 31 * result + bottomIds.contentHashCode()
    return result
  }
}
