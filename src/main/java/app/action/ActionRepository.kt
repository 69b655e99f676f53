/*
 * Wraps each ActionDao call in an RxJava type that is subscribed on the io scheduler, so callers
 * get a cold Completable or Single whose database work starts only when they subscribe. The write
 * methods defer their DAO call with Completable.fromAction, so an exception thrown there reaches
 * the subscriber as an error; the read methods pass the DAO's own stream through.
 */
package app.action

import com.obsazo.taxi.rides.core.database.entity.Action
import app.action.dao.ActionRepository as ActionDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Thin wrapper over ActionDao. Every method applies the same io.reactivex.rxjava3.schedulers.Schedulers.io() value to the DAO result.
 */
class ActionRepository(private val actionDao: ActionDao) {

    /**
     * The DAO call made here is updateAction, and each new subscription to the returned
     * Completable runs it again.
     */
    fun insert(action: Action): Completable {
        return (Completable.fromAction {
            actionDao.updateAction(action)
        })
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    fun deleteById(id: Long): Completable {
        return Completable.fromAction {
            actionDao.removeActionById(id)
        }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    fun delete(action: Action): Completable {
        return (Completable.fromAction { actionDao.insertAction(action) })
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    fun getAllActions(): Single<List<Action>> {
        return actionDao.observeActiveActions().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    fun getActionsForType(type: Int): Single<List<Action>> {
        return actionDao.dismissNotification(type).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
    }

    /**
     * The return type is inferred (a Maybe), while the other methods declare Single.
     */
    fun observeActions() = actionDao.observeNotifications().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())

    fun getPendingActions(): Single<List<Int>> = actionDao.observeActions().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
}
