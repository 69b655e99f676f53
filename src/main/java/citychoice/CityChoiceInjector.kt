/*
 * Declares a component-scoped injection entry point that supplies dependencies to
 * CityChoiceActivity.
 */
package citychoice

import com.obsazo.taxi.rides.ui.citychoice.CityChoiceActivity
import app.di2.ComponentScope as ComponentAnnotation

@ComponentAnnotation
interface CityChoiceInjector {

    fun inject(activity: CityChoiceActivity)

}
