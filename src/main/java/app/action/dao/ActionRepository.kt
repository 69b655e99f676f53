package app.action.dao

import com.obsazo.taxi.rides.core.database.entity.Action
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * Room's DAO for StreamAction (ActionDao_Impl): observeActions gives the notifIds of unshown
 * actions, observeNotifications the next unshown action with a text, if any.
 */
interface ActionRepository {

    fun observeActions(): Single<List<Int>>

    fun observeActiveActions(): Single<List<Action>>

    fun observeNotifications(): Maybe<Action>

    fun insertAction(action: Action)

    fun updateAction(action: Action)

    fun removeActionById(id: Long)

    fun dismissNotification(notifId: Int): Single<List<Action>>
}
