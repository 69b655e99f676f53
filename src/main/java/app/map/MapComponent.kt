package app.map

/**
 * The map feature's view of the app's root component: MainComponent takes it on, and the map's own
 * component (app.map2.MapComponent) reads what it needs through app.di2.AppComponent.
 */
interface MapComponent
