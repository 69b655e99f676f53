/*
 * Builds the support chat screen's dependency graph with Dagger. factory() returns a builder whose
 * create constructs a component, and the component's constructor wires its providers once. The
 * providers take the SalesForceInteractor from the SupportChatInteractorProvider and the
 * ResourceManager from CoreDependencies, and feed both into SupportChatSfViewModel_Factory. That
 * factory is wrapped in one SupportChatSfViewModel.Factory instance, which inject writes into a
 * SupportChatSfFragment so the fragment can later build view models with its own config, channel
 * id and order id. The interactor and resource manager providers keep no cached value, so each get
 * asks the upstream dependency again.
 */
package com.obsazo.taxi.rides.messenger.support_chat.di;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.support_chat.interactor.SalesForceInteractor;
import com.obsazo.taxi.rides.messenger.support_chat.ui.SupportChatSfFragment;
import com.obsazo.taxi.rides.messenger.support_chat.ui.SupportChatSfFragment_MembersInjector;
import com.obsazo.taxi.rides.messenger.support_chat.ui.SupportChatSfViewModel;
import com.obsazo.taxi.rides.messenger.support_chat.ui.SupportChatSfViewModel_Factory;
import com.obsazo.taxi.rides.messenger.support_chat.ui.SupportChatSfViewModel_Factory_Impl;

import na.ResourceManager;

import oa.CoreDependencies;

import dagger.internal.Preconditions;

public final class DaggerSupportChatComponent {
  private DaggerSupportChatComponent() {
  }

  /**
   * Each call returns a new builder, and each create on it yields a separate component with its
   * own providers.
   */
  public static SupportChatComponent.Builder factory() {
    return new Factory();
  }

  private static final class Factory implements SupportChatComponent.Builder {
    @Override
    public SupportChatComponent create(SupportChatInteractorProvider supportChatInteractorProvider,
        CoreDependencies core) {
      // Null dependencies fail here with a NullPointerException, before any provider captures
      // them, so a bad graph fails at creation rather than at first injection.
      Preconditions.checkNotNull(supportChatInteractorProvider);
      Preconditions.checkNotNull(core);
      return new SupportChatComponentImpl(core, supportChatInteractorProvider);
    }
  }

  private static final class SupportChatComponentImpl implements SupportChatComponent {
    private final SupportChatComponentImpl supportChatComponentImpl = this;

    private Provider getSupportChatInteractorProvider;

    private Provider provideResourceManagerApiProvider;

    private SupportChatSfViewModel_Factory supportChatSfViewModelProvider;

    private Provider factoryProvider;

    private final SupportChatInteractorProvider supportChatInteractorProvider;

    private SupportChatComponentImpl(CoreDependencies core,
        SupportChatInteractorProvider supportChatInteractorProvider) {
      this.supportChatInteractorProvider = supportChatInteractorProvider;

      // Runs before the constructor returns, so every provider field is set before inject or a
      // getter can be called.
      initialize(core, supportChatInteractorProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoreDependencies core,
        final SupportChatInteractorProvider supportChatInteractorProvider) {
      // Order matters: the interactor and resource manager providers must exist before the view
      // model factory captures them, and that factory must exist before the wrapper that inject
      // hands out.
      this.getSupportChatInteractorProvider = new GetSupportChatInteractorProvider(supportChatInteractorProvider);
      this.provideResourceManagerApiProvider = new ProvideResourceManagerApiProvider(core);
      this.supportChatSfViewModelProvider = SupportChatSfViewModel_Factory.create(getSupportChatInteractorProvider, provideResourceManagerApiProvider);
      this.factoryProvider = SupportChatSfViewModel_Factory_Impl.create(supportChatSfViewModelProvider);
    }

    @Override
    public SalesForceInteractor getSupportChatInteractor() {
      return Preconditions.checkNotNullFromComponent(supportChatInteractorProvider.getSupportChatInteractor());
    }

    @Override
    public void inject(SupportChatSfFragment fragment) {
      injectSupportChatSfFragment(fragment);
    }

    private SupportChatSfFragment injectSupportChatSfFragment(SupportChatSfFragment instance) {
      // factoryProvider holds a single wrapper instance, so every fragment injected by this
      // component receives the same SupportChatSfViewModel.Factory.
      SupportChatSfFragment_MembersInjector.injectViewModelFactory(instance,
          (SupportChatSfViewModel.Factory) factoryProvider.get());
      return instance;
    }

    private static final class ProvideResourceManagerApiProvider implements Provider<ResourceManager> {
      private final CoreDependencies coreProvider;

      ProvideResourceManagerApiProvider(CoreDependencies coreProvider) {
        this.coreProvider = coreProvider;
      }

      @Override
      public ResourceManager get() {
        // Read on each get, so a view model gets whatever core returns when it is built; a null
        // result throws NullPointerException.
        return Preconditions.checkNotNullFromComponent(coreProvider.provideResourceManagerApi());
      }
    }

    private static final class GetSupportChatInteractorProvider implements Provider<SalesForceInteractor> {
      private final SupportChatInteractorProvider supportChatInteractorProvider;

      GetSupportChatInteractorProvider(SupportChatInteractorProvider supportChatInteractorProvider) {
        this.supportChatInteractorProvider = supportChatInteractorProvider;
      }

      @Override
      public SalesForceInteractor get() {
        return Preconditions.checkNotNullFromComponent(supportChatInteractorProvider.getSupportChatInteractor());
      }
    }
  }
}
