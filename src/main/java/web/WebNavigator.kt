/*
 * Declares opening a titled URL page, or an external target, from a Context.
 */
package web

import android.content.Context

interface WebNavigator {
    fun openWebPage(url: String, title: String, context: Context)
    fun openExternal(context: Context)
}
