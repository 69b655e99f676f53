/*
 * Compares two marker lists by id on the given coroutine context and returns them tagged with what
 * changed. Ids only in the old list come back as REMOVE copies, and ids only in the new list come
 * back as CREATE. Kept ids become CHANGE when the price text differs.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class OrderMapDiffer(private val context: CoroutineContext){
    suspend fun diffOrderStates(
        oldList: List<OrderMapViewState>,
        newList: List<OrderMapViewState>
    ): List<OrderMapViewState> = withContext(context){

        // associateBy keeps the last item when ids repeat.
        val oldMapOrders = oldList.associateBy { it.id }
        val oldMapKeysSet = oldMapOrders.keys
        val newMapOrders = newList.associateBy { it.id }
        val newMapKeysSet = newMapOrders.keys

        val resultList = mutableListOf<OrderMapViewState>()

        for (i in oldMapOrders) {
            if(!newMapKeysSet.contains(i.key)){
                // An old entry already marked REMOVE is left out instead of being reported twice.
                if(i.value.action!=OrderChangeType.REMOVE){
                    resultList.add(i.value.copy(action = OrderChangeType.REMOVE))
                }
            }
        }

        for (i in newMapOrders) {
            var new = i.value
            if(oldMapKeysSet.contains(i.key)){
                val old = oldMapOrders[i.key]
                if(old?.action!=OrderChangeType.REMOVE){
                    if(old!=null){
                        if(old.price!=new.price){
                            new= new.copy(action = OrderChangeType.CHANGE)
                        }
                    }
                }else{
                    new= new.copy(action = OrderChangeType.CREATE)
                }
            }else{
                new= new.copy(action = OrderChangeType.CREATE)
            }
            resultList.add(new)
        }
        return@withContext resultList
    }
}
