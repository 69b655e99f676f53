/*
 * Returns the view's saved state owner tag, or null if the tag is missing or of another type.
 */
package lifecycle.savedstate

import android.view.View

internal object OwnerTagGetter : (View) -> SavedStateOwner? {
    override fun invoke(view: View): SavedStateOwner? {
        return view.getTag(R.id.view_tree_saved_state_owner) as? SavedStateOwner
    }
}
