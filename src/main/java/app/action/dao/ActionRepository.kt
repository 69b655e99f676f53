package app.action.dao

import com.obsazo.taxi.rides.core.database.entity.Action
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The Single methods deliver one list; observeNotifications is a Flowable that can emit
 * repeatedly.
 */
interface ActionRepository {

    fun observeActions(): Single<List<Action>>

    fun observeActiveActions(): Single<List<Action>>

    fun observeNotifications(): Flowable<List<Action>>

    fun insertAction(action: Action)

    fun updateAction(action: Action)

    fun removeActionById(id: Long)

    fun dismissNotification(notifId: Int): Single<Unit>
}
