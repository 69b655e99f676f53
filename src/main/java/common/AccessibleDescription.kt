package common

import android.view.View
import app.common.setAccessibleDescription

/**
 * The view's spoken description: set, it goes through [setAccessibleDescription] (the `{button}`
 * and `{input}` placeholders replaced); read, the description the view holds.
 */
var View.accessibleDescription: String?
    get() = contentDescription?.toString()
    set(value) {
        if (value == null) contentDescription = null else setAccessibleDescription(value)
    }
