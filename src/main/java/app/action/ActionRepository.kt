package app.action

import com.obsazo.taxi.rides.core.database.entity.Action
import app.action.dao.ActionRepository as ActionDao
import io.reactivex.rxjava3.core.Completable as a_2
import io.reactivex.rxjava3.core.Single as u_2

/**
 * Thin wrapper over ActionDao. Every method applies the same io.reactivex.rxjava3.schedulers.Schedulers.io() value to the DAO result.
 */
class ActionRepository(private val actionDao: ActionDao) {

    fun insert(action: Action): a_2 {
        return (a_2.fromAction {
            actionDao.updateAction(action)
        })
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    fun deleteById(id: Long): a_2 {
        return a_2.fromAction {
            actionDao.removeActionById(id)
        }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    fun delete(action: Action): a_2 {
        return (a_2.fromAction { actionDao.insertAction(action) })
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    fun getAllActions(): u_2<List<Action>> {
        return actionDao.observeActiveActions().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    fun getActionsForType(type: Int): u_2<List<Action>> {
        return actionDao.dismissNotification(type).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    /**
     * The return type is inferred (a Maybe), while the other methods declare u_2.
     */
    fun observeActions() = actionDao.observeNotifications().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

    fun getPendingActions(): u_2<List<Int>> = actionDao.observeActions().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
}
