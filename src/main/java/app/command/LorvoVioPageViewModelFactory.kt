/*
 * Hands ViewModelProvider an already built page view model. Any requested class that the
 * instance's class can be assigned to receives that same instance, and any other class throws.
 */
package app.command

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LorvoVioPageViewModelFactory(private val viewModel: LorvoVioPageViewModel) :
    ViewModelProvider.Factory {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(viewModel::class.java)) {
            return viewModel as T
        }

        throw IllegalArgumentException("Unknown class name")
    }
}
