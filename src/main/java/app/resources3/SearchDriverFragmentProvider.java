/*
 * Stateless singleton whose createFragment returns a new ClientSearchDriverFragment on every call,
 * typed as the base Fragment class.
 */
package app.resources3;

import androidx.fragment.app.Fragment;

import com.obsazo.taxi.rides.city.passenger.searchdriver.ClientSearchDriverFragment;

public final class SearchDriverFragmentProvider {
    public static final SearchDriverFragmentProvider INSTANCE = new SearchDriverFragmentProvider();

    private SearchDriverFragmentProvider() {
    }

    public final Fragment createFragment() {
        return new ClientSearchDriverFragment();
    }
}
