/*
 * ChatReducer merges chat events by their id. New messages replace the events that have the same
 * id, staying in their place, and the other new messages are added at the end unless ignoreAbsent
 * is set. An older page goes in front of the current events, and the current event wins when both
 * have the same id. Opening the screen resets the state to a fresh ChatState.
 */
package com.obsazo.taxi.rides.messenger.chat.mvi

import android.content.res.TypedArray
import android.net.Uri
import app.ride.api.ResourceProvider
import com.obsazo.taxi.rides.messenger.chat_common.ui.ChatEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class ChatReducerTest {

    /**
     * This is a stub: getString returns Chat for every id, and the other members return null or an
     * empty string.
     */
    private val reducer = ChatReducer(object : ResourceProvider {
        override fun getString(resourceId: Int) = "Chat"
        override fun getFormattedString(resourceId: Int, vararg formatArgs: Any?) = null
        override fun getPluralString(id: Int, quantity: Int, vararg formatArgs: Any?) = null
        override fun getResourceString(resourceId: Int) = null
        override fun getIconByTheme(iconLight: String?, iconDark: String?) = ""
        override fun getTypedArray(resourcesId: Int): TypedArray? = null
        override fun getStringArray2(resourcesId: Int): Array<String?>? = null
        override fun getFileFromUri(uri: Uri) = null
    })

    /**
     * Each Event carries its own text so a test can tell which copy of an id ended up in the
     * state.
     */
    private class Event(override val id: String, val text: String) : ChatEvent(id)

    /**
     * The cast holds because these tests put only Event objects into the state.
     */
    private fun ChatState.texts() = events.map { (it as Event).text }

    @Test
    fun newMessagesReplaceByIdAndAppendTheRest() {
        val state = ChatState(events = listOf(Event("a", "a1"), Event("b", "b1")))
        // b2 takes b1's place in the middle. c is new, so it goes last.
        val merged = reducer.reduce(state, DisplayNewMessagesAction(listOf(Event("b", "b2"), Event("c", "c")), "t1"))
        assertEquals(listOf("a1", "b2", "c"), merged.texts())
        // The action's timestamp t1 becomes the state's latest events timestamp.
        assertEquals("t1", merged.latestEventsTimestamp)
        // With ignoreAbsent, c is dropped because it is not already in the state, but the update
        // to b is still applied.
        val updatesOnly = reducer.reduce(state, DisplayNewMessagesAction(listOf(Event("b", "b2"), Event("c", "c")), "t2", ignoreAbsent = true))
        assertEquals(listOf("a1", "b2"), updatesOnly.texts())
    }

    @Test
    fun olderPageGoesFirstAndCurrentEventsWin() {
        val state = ChatState(events = listOf(Event("b", "b-current"), Event("c", "c")))
        // a goes in front of the current list. The old copy of b loses to b-current, which keeps
        // its place.
        val merged = reducer.reduce(state, DisplayOldMessagesAction(listOf(Event("a", "a"), Event("b", "b-old"))))
        assertEquals(listOf("a", "b-current", "c"), merged.texts())
    }

    @Test
    fun openingTheScreenDropsThePreviousChat() {
        val state = ChatState(moduleId = 3, events = listOf(Event("a", "a")), isInitialLoading = false)
        // The whole state equals a new ChatState, so the module, the events and the loading flag
        // all go back to their defaults.
        assertEquals(ChatState(), reducer.reduce(state, OnActivityOpenedAction(1, "order", true, false, "")))
    }
}
