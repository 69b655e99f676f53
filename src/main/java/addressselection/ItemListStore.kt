/*
 * Holds one list, created lazily, whose contents replaceItems swaps while getItems keeps returning
 * the same instance.
 */
package addressselection

class ItemListStore {
    private val itemsLazy by lazy(::createItemList)

    private fun createItemList() = mutableListOf<Any?>()

    private val items = itemsLazy

    fun getItems() = items

    fun replaceItems(list: List<Any>) {
        itemsLazy.clear()
        itemsLazy.addAll(list)
    }
}
