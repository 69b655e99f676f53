package com.obsazo.taxi.rides.core.common.base

import android.os.Bundle
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Hub of the navigation drawer. Screens ask it to open a sector (a drawer item, by key) of the
 * passenger ("client") or driver ("driver") side; the side's main screen observes those requests
 * and shows the sector. It also keeps the selected item of each side and the drawer's open state.
 */
class DrawerController {

    enum class State { OPENED, CLOSED }

    /** A request to open the item [key] of the side [type]. */
    data class Event(
        val type: String,
        val key: String,
        val clearStack: Boolean = false,
        val arguments: Bundle? = null,
    )

    private val events = PublishRelay.create<Event>()
    private val drawerState = BehaviorRelay.createDefault(State.CLOSED)
    private val currentItems = BehaviorRelay.createDefault(emptyMap<String, String>())

    fun observeEvents(): Observable<Event> = events

    /** Keys of the items requested for the side [type]. */
    fun observeType(type: String): Observable<String> = events.filter { it.type == type }.map { it.key }

    fun observeSector(type: String): Observable<String> = observeType(type)

    /** The selected item of the side [mode], when there is one. */
    fun observeCurrentItem(mode: String): Observable<String> =
        currentItems.filter { it.containsKey(mode) }.map { it.getValue(mode) }.distinctUntilChanged()

    fun observeDrawerState(): Observable<State> = drawerState

    fun open(type: String, key: String, clearStack: Boolean = false, arguments: Bundle? = null) {
        events.accept(Event(type, key, clearStack, arguments))
    }

    fun openSection(type: String, key: String, clearStack: Boolean = false, arguments: Bundle? = null) =
        open(type, key, clearStack, arguments)

    fun openMode(type: String, key: String, clearStack: Boolean = false, arguments: Bundle? = null) =
        open(type, key, clearStack, arguments)

    /** A forced request for the side's selected item comes from that sector's own page as it resumes: it is
     *  already shown, so only other sectors (or an unforced request) are opened. */
    fun openSector(type: String, key: String?, clearStack: Boolean = false, arguments: Bundle? = null) {
        if (key != null && !(clearStack && currentItems.value?.get(type) == key)) open(type, key, clearStack, arguments)
    }

    fun openMenuItem(type: String, key: String) = open(type, key)

    fun navigateTo(type: String, key: String) = open(type, key)

    /** Opens the item [code] of the side [type] as a link into the app. */
    fun openKstLink(type: String, code: String, clearStack: Boolean = false) = open(type, code, clearStack)

    /** Opens the module [module] of the current side. */
    fun changeModule(module: String, arguments: Bundle? = null) {
        val type = currentItems.value?.keys?.lastOrNull() ?: return
        open(type, module, false, arguments)
    }

    fun updateSelection(type: String, key: String?) {
        if (key == null) return
        currentItems.accept((currentItems.value.orEmpty() - type) + (type to key))
    }

    fun setActiveSector(type: String, key: String?) = updateSelection(type, key)

    fun open() = openDrawer()

    fun openDrawer() = drawerState.accept(State.OPENED)

    fun closeDrawer() = drawerState.accept(State.CLOSED)

    fun navigateUp() = closeDrawer()

    /** The user drags the drawer: from closed this counts as opening it; further drags change nothing. */
    fun onSlide() {
        if (drawerState.value != State.OPENED) openDrawer()
    }
}
