/*
 * Returns the view's parent, or null if that parent is not a View.
 */
package lifecycle.savedstate

import android.view.View

internal object ParentViewGetter : (View) -> View? {
    override fun invoke(view: View): View? {
        return view.getParent() as? View
    }
}
