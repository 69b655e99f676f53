/*
 * An order action that wraps one AnimationState value.
 */
package app.order.state

import animation.AnimationState

data class OnFormBoundsAnimationAction(
	val animationState: AnimationState,
) : OrderAction()
