/*
 * Creates injectors that fill a MapFragment from an AppComponent: factory() hands out a factory,
 * its create rejects a null component and wraps it, and each inject call reads two values from
 * that component and passes them to MapFragmentMembers.
 */
package app.map2;

import app.di2.AppComponent;

import com.obsazo.taxi.rides.core.map.ui.MapFragment;

import dagger.internal.Preconditions;

import mapinjection.MapFragmentMembers;

public abstract class MapComponent {

    public static MapFragmentInjector.Factory factory() {
        return new MapComponentFactory();
    }

    private static final class MapComponentFactory implements MapFragmentInjector.Factory {
        @Override
        public MapFragmentInjector create(AppComponent component) {
            Preconditions.checkNotNull(component);
            return new MapComponentImpl(component);
        }
    }

    private static final class MapComponentImpl implements MapFragmentInjector {
        private final MapComponentImpl self;
        private final AppComponent component;

        private MapComponentImpl(AppComponent component) {
            this.self = this;
            this.component = component;
        }

        private MapFragment injectMembers(MapFragment instance) {
            // Both values are read from the component on every inject call, and
            // checkNotNullFromComponent throws if a getter returns null, so the fragment never
            // receives null.
            MapFragmentMembers.injectAppConfiguration(instance, Preconditions.checkNotNullFromComponent(component.getConfiguration()));
            MapFragmentMembers.injectDataStore(instance, Preconditions.checkNotNullFromComponent(component.getLogger()));
            return instance;
        }

        @Override
        public void inject(MapFragment fragment) {
            injectMembers(fragment);
        }
    }
}
