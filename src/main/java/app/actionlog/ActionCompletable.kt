package app.actionlog

import com.obsazo.taxi.rides.core.database.entity.Action
import io.reactivex.rxjava3.core.Observable

/**
 * The stream of stored actions that the action router hands to the open screen, one Action at a time.
 */
typealias ActionCompletable = Observable<Action>
