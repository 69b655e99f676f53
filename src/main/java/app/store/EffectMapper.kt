/*
 * Turns an action into a command, or returns null when the action produces no command.
 */
package app.store

interface EffectMapper<Action : Any, Command : Any> {
  fun toCommand(effect: Action): Command?
}
