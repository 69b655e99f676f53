package lifecycle.savedstate

import android.view.View

/**
 * Locates a view tree owner by walking up the tree starting from the given [View]
 */
fun View.findViewTreeOwner(): SavedStateOwner? =
    generateSequence(this, ParentViewGetter)
        .mapNotNull(OwnerTagGetter)
        .firstOrNull()

/**
 * Sets the saved state view tree owner for the given view.
 */
fun View.setViewTreeOwner(owner : SavedStateOwner?) = setTag(R.id.view_tree_saved_state_owner, owner)
