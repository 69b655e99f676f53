package app.action

import com.obsazo.taxi.rides.core.database.entity.Action
import dao.ActionDao
import li.a_2
import li.u_2

/**
 * Thin wrapper over ActionDao. Every method applies the same Ji.a_2.b() value to the DAO result.
 */
class ActionRepository(private val actionDao: ActionDao) {

    fun insert(action: Action): a_2 {
        return (a_2.k {
            actionDao.updateAction(action)
        })
            .s(Ji.a_2.b())
    }

    fun deleteById(id: Long): a_2 {
        return a_2.k {
            actionDao.removeActionById(id)
        }
            .s(Ji.a_2.b())
    }

    fun delete(action: Action): a_2 {
        return (a_2.k { actionDao.insertAction(action) })
            .s(Ji.a_2.b())
    }

    fun getAllActions(): u_2<List<Action>> {
        return actionDao.observeActiveActions().B(Ji.a_2.b())
    }

    fun getActionsForType(type: Int): u_2<Action> {
        return actionDao.dismissNotification(type).B(Ji.a_2.b())
    }

    /**
     * The return type is inferred from q, while the other methods declare u_2.
     */
    fun observeActions() = actionDao.observeNotifications().q(Ji.a_2.b())

    fun getPendingActions(): u_2<List<Action>> = actionDao.observeActions().B(Ji.a_2.b())
}
