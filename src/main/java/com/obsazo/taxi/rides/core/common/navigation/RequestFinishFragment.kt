package com.obsazo.taxi.rides.core.common.navigation

import androidx.fragment.app.Fragment
import app.navigation.FragmentListener

/**
 * Finish requests travel up the fragment tree. Each RequestFinishFragment parent may consume a
 * request or pass it on, and the root reports it to the activity.
 */
abstract class RequestFinishFragment : Fragment() {

    /**
     * Вызывается когда дочерний фрагмент хочет закрыть себя.
     * @return true, если фрагмент обработал событие и не хочет, чтобы родитель продолжил.
     *         false — тогда этот фрагмент сам вызовет requestFinish().
     */
    open fun onRequestFinishFromChildFragment(fragment: Fragment): Boolean {
        return false
    }

    /**
     * Запрашивает закрытие фрагмента: корневой фрагмент сообщает об этом активити,
     * вложенный — родительскому фрагменту.
     */
    fun requestFinish() {
        val parentHost = parentFragment
        if (parentHost == null) {
            // Это корневой фрагмент
            val parentActivity = activity as? FragmentListener
            // An activity that is not a FragmentListener gets no signal, so nothing happens.
            parentActivity?.onFragmentChanged(this)
        } else {
            // Передаём сигнал вверх по иерархии
            if (parentHost is RequestFinishFragment) {
                // A parent of any other type receives nothing, and the request ends here.
                parentHost.handleChildRequestFinish(this)
            }
        }
    }

    /**
     * Обработка дочернего фрагмента:
     * - Если событие handled == false, вызываем requestFinish() сами.
     */
    private fun handleChildRequestFinish(fragment: Fragment) {
        val handled = onRequestFinishFromChildFragment(fragment)
        if (!handled) {
            // Passing the request up makes it climb until some ancestor returns true or the root
            // reaches the activity.
            requestFinish()
        }
    }
}
