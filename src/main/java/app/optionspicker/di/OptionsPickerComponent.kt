/*
 * Dagger component under ComponentScope that injects OptionsPickerFragment from bindings exposed
 * by AppComponent, built through its factory.
 */
package app.optionspicker.di

import app.di2.AppComponent
import app.di2.ComponentScope
import com.obsazo.taxi.rides.city.passenger.options_picker.options.ui.OptionsPickerFragment
import dagger.Component

@ComponentScope
@Component(dependencies = [AppComponent::class])
interface OptionsPickerComponent {

    fun inject(fragment: OptionsPickerFragment)

    @Component.Factory
    interface Factory {
        fun create(@Suppress("UNUSED") coreProvider: AppComponent): OptionsPickerComponent
    }
}
