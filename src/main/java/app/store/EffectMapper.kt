package app.store

interface EffectMapper<Action : Any, Command : Any> {
  /**
   * Returning null means the action produces no command.
   */
  fun go(effect: Action): Command?
}
