/*
 * On each LiveData update, polls commands from the front of the shared queue and passes each one
 * to the handler until the queue is empty, so each command is handled once.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import androidx.lifecycle.Observer

internal class CommandQueueDrainObserver<T : Any>(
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
