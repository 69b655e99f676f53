/*
 * VoipCallReducer turns call actions into the call screen's CallState. These tests pass sequences
 * of actions through it and check the call type, status text, duration and declined ids. The
 * status texts come from the app's resources through ResourceManager on the Robolectric
 * application, so the asserted strings are the values of those resources.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.store

import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallEndDeclined
import com.obsazo.taxi.rides.messenger.voip.provider.base.entity.CallType
import com.melbevex.sdk.call.CallSettings
import com.melbevex.sdk.call.ICall
import na.ResourceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The call screen's state as a call is connected, reconnects, ends and is cleared.
@RunWith(RobolectricTestRunner::class)
class VoipCallReducerTest {

    private val reducer = VoipCallReducer(ResourceManager(RuntimeEnvironment.getApplication()))

    /**
     * This is a call with an id and default settings, passed to the connect and reconnect actions.
     */
    private val call = ICall("driver-1", CallSettings())

    /**
     * Applies the actions from left to right, giving each reduce call the state the previous one
     * returned, so the result is the state after the last action.
     */
    private fun CallState.after(vararg actions: VoipAction) = actions.fold(this) { s, a -> reducer.reduce(s, a) }

    @Test
    fun aDeclinedCallReadsBusyToTheCallerAndEndedToTheCallee() {
        // On an OUTGOING call, a decline shows busy to the caller and moves the call type to
        // ENDED.
        val outgoing = CallState(callType = CallType.OUTGOING).after(EndCallUpdateStateAction(CallEndDeclined))
        assertEquals(CallType.ENDED, outgoing.callType)
        assertEquals("Call busy", outgoing.callStatusText)

        // The same decline on a call that was already ACCEPTED shows ended instead.
        val answered = CallState(callType = CallType.ACCEPTED).after(EndCallUpdateStateAction(CallEndDeclined))
        assertEquals("Call ended", answered.callStatusText)
    }

    @Test
    fun whileReconnectingTheTimerGoesOnBehindTheReconnectingLabel() {
        // The call connects and then starts reconnecting before any timer tick arrives.
        val connected = CallState(callType = CallType.ACCEPTED).after(OnCallConnectedAction(call), OnCallReconnectingAction(call))
        val reconnecting = connected.after(CallDurationUpdateAction(61, "01:01"))
        // The call type stays ONGOING. The 61 s duration is stored, but the label keeps showing
        // reconnecting instead of 01:01.
        assertEquals(CallType.ONGOING, reconnecting.callType)
        assertEquals(61L, reconnecting.callDuration)
        assertEquals("Reconnecting call", reconnecting.callStatusText)

        // Once the call has reconnected, the next tick's text, 01:02, becomes the status text
        // again.
        val back = reconnecting.after(OnCallReconnectedAction(call), CallDurationUpdateAction(62, "01:02"))
        assertEquals("01:02", back.callStatusText)
    }

    @Test
    fun clearingTheCallKeepsTheCallsDeclinedInAdvance() {
        // Declining call 7 in advance while an INCOMING call is on screen, then clearing the
        // state.
        val cleared = CallState(callType = CallType.INCOMING)
            .after(DeclineCallInAdvanceAction(7, CallEndDeclined, closeScreen = true), ClearAction)
        // ClearAction resets the call type to NONE but keeps id 7 in declinedCallIds.
        assertEquals(listOf(7L), cleared.declinedCallIds)
        assertEquals(CallType.NONE, cleared.callType)
    }
}
