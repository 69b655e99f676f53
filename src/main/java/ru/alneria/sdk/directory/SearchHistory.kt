package ru.alneria.sdk.directory

import ru.alneria.sdk.Channel
import ru.alneria.sdk.Context
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject

/**
 * Wrapper over native history storage; every operation runs in native code through nativePtr.
 */
class SearchHistory(nativePtr: Long) : NativeObject(nativePtr) {
    /** Конструктор */
    constructor(context: Context) : this(_constructor(context))
    
    /** Вместимость истории  */
    val capacity: Long
        get() {
            // Read from native code on each access rather than cached.
            return _capacity()
        }
    
    /** Канал изменений истории */
    val onHistoryChanged: Channel<ChangeType>
        get() {
            // Each access asks native code for the channel.
            return _onHistoryChanged()
        }
    
    private external fun _onHistoryChanged(): Channel<ChangeType>
    
    /** Получить историю  */
    external fun items(page: SearchHistoryPage): Future<SearchHistoryResult>
    
    /** Добавить объект в историю  */
    external fun addItem(item: SearchHistoryItem)
    
    /** Добавить объекты в историю  */
    external fun addItems(items: List<SearchHistoryItem>)
    
    /** Удалить объект из истории  */
    external fun removeItem(item: SearchHistoryItem)
    
    /** Удалить объекты из истории  */
    external fun removeItems(items: List<SearchHistoryItem>)
    
    /** Удалить всё  */
    external fun clear()
    
    private external fun _capacity(): Long
    
    companion object {
        /**
         * Static, so native code binds it without an instance. The pointer it returns goes to the
         * primary constructor.
         */
        @JvmStatic
        private external fun _constructor(context: Context): Long
    }
}
