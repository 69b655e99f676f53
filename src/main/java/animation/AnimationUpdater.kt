package animation

/** Something an animation drives step by step (the map's route arc helper is one). */
interface AnimationUpdater
