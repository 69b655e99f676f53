/*
 * Builds and wires the object graph for the choose-address-on-map screens. factory() returns a
 * Factory whose create null-checks its four inputs and builds a ComponentImpl around a fresh
 * AddressMapModule. The ComponentImpl constructor stores those inputs and then runs initialize,
 * which creates the providers in dependency order; the three inject methods later read those
 * providers to fill the flow, choose and specify fragments. The relay and the AddressInteractor
 * are wrapped in DoubleCheck, so one ComponentImpl gives the same instance of each to every
 * fragment and presenter it serves, while a new presenter is built for each choose-fragment
 * injection.
 */
package app.di.address;

import app.address.di.SpecifyAddressPresenterFactory;
import app.addressselection.AddressSelectionProvider;
import app.chooseaddress.ChooseAddressOnMapPresenter;
import app.di2.AppComponent;
import app.prefs.PreferenceCleaner;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.AddressType;
import com.obsazo.taxi.rides.core.data.data.Location;
import com.obsazo.taxi.rides.feature.choose_address_map.ui.ChooseAddressOnMapFlowFragment;
import com.obsazo.taxi.rides.feature.choose_address_map.ui.choose.ChooseAddressOnMapFragment;
import com.obsazo.taxi.rides.feature.choose_address_map.ui.specify.ChooseAddressOnMapSpecifyFragment;
import com.obsazo.taxi.rides.feature.choose_address_map.ui.specify.ChooseAddressOnMapSpecifyViewModel;
import com.obsazo.taxi.rides.feature.choose_address_map.ui.specify.SpecifyFactoryProvider;
import com.obsazo.taxi.rides.feature.choose_address_map.ui.specify.SpecifyFragmentInjector;

import app.addressmap.AddressInteractor;

import flow.FlowInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import choose.ChooseAddressInjector;

import onboarding.events.OnboardingEventRelay;

public abstract class ChooseAddressMapComponent {
  public static AddressMapComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Any null argument makes create throw a NullPointerException before a component exists, so
   * ComponentImpl can read these values without further checks.
   */
  private static final class Factory implements AddressMapComponent.Factory {
    @Override
    public AddressMapComponent create(AppComponent appDataComponent,
        AddressSelectionProvider dataComponent, AddressType addressType, Location location) {
      Preconditions.checkNotNull(appDataComponent);
      Preconditions.checkNotNull(dataComponent);
      Preconditions.checkNotNull(addressType);
      Preconditions.checkNotNull(location);
      // Each create call gets its own AddressMapModule, so cached bindings are never shared
      // between two components.
      return new ComponentImpl(new AddressMapModule(), appDataComponent, dataComponent, addressType, location);
    }
  }

  private static final class ComponentImpl implements AddressMapComponent {
    private final AppComponent dataModule;

    private final ChooseAddressMapComponent.ComponentImpl componentImpl = this;

    private final AddressType addressType;

    private final Location location;

    private final AddressSelectionProvider dataComponent;

    /**
     * This and the following provider fields are left null by the field declarations and are
     * filled only by initialize, which the constructor calls last.
     */
    private Provider<OnboardingEventRelay> addressSourceProvider;

    private Provider<UserProfileStore> dataRepositoryProvider;

    private Provider<PreferenceCleaner> settingsProvider;

    private Provider<AddressInteractor> repositoryProvider;

    private SpecifyAddressPresenterFactory presenterSupport;

    private Provider<ChooseAddressOnMapSpecifyViewModel.Factory> specifyInjector;

    /**
     * The four stored values are read directly by createPresenter and the injectors; the provider
     * chain is built from the parameters afterwards.
     */
    private ComponentImpl(AddressMapModule addressMapModuleParam, AppComponent dataModuleParam,
        AddressSelectionProvider dataComponentParam, AddressType addressTypeParam,
        Location locationParam) {
      this.dataModule = dataModuleParam;
      this.addressType = addressTypeParam;
      this.location = locationParam;
      this.dataComponent = dataComponentParam;
      initialize(addressMapModuleParam, dataModuleParam, dataComponentParam, addressTypeParam, locationParam);
    }

    /**
     * Returns a new presenter on each call. It combines the stored addressType and location, the
     * cached AddressInteractor and relay, and four objects fetched from the two parent components
     * on every call; if any parent getter returns null, checkNotNullFromComponent throws.
     */
    private ChooseAddressOnMapPresenter createPresenter() {
      return new ChooseAddressOnMapPresenter(addressType, location, repositoryProvider.get(), Preconditions.checkNotNullFromComponent(dataComponent.repository()), Preconditions.checkNotNullFromComponent(dataModule.getSocketClient()), Preconditions.checkNotNullFromComponent(dataModule.getSettings2()), addressSourceProvider.get(), Preconditions.checkNotNullFromComponent(dataModule.getCacheStore()));
    }

    private void initialize(AddressMapModule addressMapModuleParam, AppComponent dataModuleParam,
        AddressSelectionProvider dataComponentParam, AddressType addressTypeParam,
        Location locationParam) {
      // DoubleCheck caches the first result, so provideCache runs at most once per component and
      // the flow fragment, the presenters and the specify factory all receive the same relay.
      this.addressSourceProvider = DoubleCheck.provider(AddressSourceFactory.create(addressMapModuleParam));
      // These two providers do no caching: each get asks the AppComponent again, which is why they
      // are wrapped only through the cached repository provider below.
      this.dataRepositoryProvider = new DataRepositoryProvider(dataModuleParam);
      this.settingsProvider = new SettingsProvider(dataModuleParam);
      // This must follow the two lines above, because RepositoryFactory captures those providers;
      // DoubleCheck makes it call them once, when repositoryProvider is first read.
      this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(addressMapModuleParam, dataRepositoryProvider, settingsProvider));
      // Both of the following depend on the cached providers and would capture null if moved above
      // them.
      this.presenterSupport = SpecifyAddressPresenterFactory.createFactory(repositoryProvider, addressSourceProvider);
      this.specifyInjector = SpecifyFactoryProvider.create(presenterSupport);
    }

    private ChooseAddressOnMapFlowFragment injectFlowFragment2(
        ChooseAddressOnMapFlowFragment instance) {
      // The flow fragment receives the same relay instance as the presenters built later in this
      // component.
      FlowInjector.injectOnboardingRelay(instance, addressSourceProvider.get());
      FlowInjector.injectResultBus(instance, Preconditions.checkNotNullFromComponent(dataModule.getSessionStore()));
      return instance;
    }

    private ChooseAddressOnMapFragment injectChooseFragment2(ChooseAddressOnMapFragment instance) {
      // createPresenter runs here, so each choose-fragment injection gets a presenter of its own
      // while sharing the cached interactor and relay.
      ChooseAddressInjector.injectPresenter(instance, createPresenter());
      ChooseAddressInjector.injectAddressType(instance, addressType);
      return instance;
    }

    private ChooseAddressOnMapSpecifyFragment injectSpecifyFragment2(
        ChooseAddressOnMapSpecifyFragment instance) {
      // specifyInjector is not wrapped in DoubleCheck, so each call asks SpecifyFactoryProvider
      // for a ViewModel factory.
      SpecifyFragmentInjector.injectFactory(instance, specifyInjector.get());
      return instance;
    }

    @Override
    public void injectFlowFragment(ChooseAddressOnMapFlowFragment fragment) {
      injectFlowFragment2(fragment);
    }

    @Override
    public void injectSpecifyFragment(ChooseAddressOnMapSpecifyFragment fragment) {
      injectSpecifyFragment2(fragment);
    }

    @Override
    public void injectChooseFragment(ChooseAddressOnMapFragment fragment) {
      injectChooseFragment2(fragment);
    }

    /**
     * Adapts AppComponent.getUser to a Provider that RepositoryFactory can take; a null from
     * getUser throws on get.
     */
    private static final class DataRepositoryProvider implements Provider<UserProfileStore> {
      private final AppComponent dataModule;

      DataRepositoryProvider(AppComponent dataModule) {
        this.dataModule = dataModule;
      }

      @Override
      public UserProfileStore get() {
        return Preconditions.checkNotNullFromComponent(dataModule.getUser());
      }
    }

    /**
     * Adapts AppComponent.getLogger to a Provider of PreferenceCleaner for RepositoryFactory; a
     * null result throws on get.
     */
    private static final class SettingsProvider implements Provider<PreferenceCleaner> {
      private final AppComponent dataModule;

      SettingsProvider(AppComponent dataModule) {
        this.dataModule = dataModule;
      }

      @Override
      public PreferenceCleaner get() {
        return Preconditions.checkNotNullFromComponent(dataModule.getLogger());
      }
    }
  }
}
