/*
 * A push plus its trigger count and last trigger instant, defaulting to zero and creation time.
 */
package app.push2

import app.ride.ui.Clock
import app.time.Instant2

data class Push(
    val serviceInfo: PushServiceInfo,
    val pushData: PushData,
    val triggeredTimes: Int = 0,
    val lastTriggeredTime: Instant2 = Instant2.of(Clock.now())
)
