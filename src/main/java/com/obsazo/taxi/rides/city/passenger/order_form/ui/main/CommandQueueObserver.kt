/*
 * Empties the observed command queue in FIFO order on every update, handing each polled command to
 * the handler; tailrec turns the recursion into a loop, so a long queue cannot overflow the stack.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import androidx.lifecycle.Observer

internal class CommandQueueObserver<T : Any>(
    private val handler: (T) -> Unit
) : Observer<java.util.LinkedList<T>> {

    override fun onChanged(commandQueue: java.util.LinkedList<T>) {
        drainCommands(commandQueue)
    }

    private tailrec fun drainCommands(commandQueue: java.util.LinkedList<T>) {
        val command = commandQueue.poll() ?: return
        handler(command)
        drainCommands(commandQueue)
    }
}
