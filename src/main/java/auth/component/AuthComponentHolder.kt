/*
 * Holds an AuthComponent in a ViewModel so it outlives configuration changes.
 */
package auth.component

import androidx.lifecycle.ViewModel

class AuthComponentHolder(
    val component: AuthComponent,
) : ViewModel()
