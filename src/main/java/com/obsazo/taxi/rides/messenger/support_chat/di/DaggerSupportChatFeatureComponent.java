/*
 * Builds the feature-level Dagger graph that yields one SalesForceInteractor per component. create
 * pairs CoreDependencies with a fresh SupportChatModule, and the constructor wires a Context
 * provider from core into the module's interactor factory. That factory is wrapped in DoubleCheck,
 * so the first getSupportChatInteractor call builds the interactor from the context and later
 * calls return the same instance.
 */
package com.obsazo.taxi.rides.messenger.support_chat.di;

import javax.inject.Provider;

import android.content.Context;

import com.obsazo.taxi.rides.messenger.support_chat.interactor.SalesForceInteractor;

import oa.CoreDependencies;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerSupportChatFeatureComponent {
  private DaggerSupportChatFeatureComponent() {
  }

  public static SupportChatFeatureComponent.Builder factory() {
    return new Factory();
  }

  private static final class Factory implements SupportChatFeatureComponent.Builder {
    @Override
    public SupportChatFeatureComponent create(CoreDependencies core) {
      Preconditions.checkNotNull(core);
      // Each component gets its own new SupportChatModule; no module instance is shared between
      // components.
      return new SupportChatFeatureComponentImpl(new SupportChatModule(), core);
    }
  }

  private static final class SupportChatFeatureComponentImpl implements SupportChatFeatureComponent {
    private final SupportChatFeatureComponentImpl supportChatFeatureComponentImpl = this;

    private Provider provideContextProvider;

    private Provider getSupportChatInteractorProvider;

    private SupportChatFeatureComponentImpl(SupportChatModule supportChatModule,
        CoreDependencies core) {

      initialize(supportChatModule, core);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SupportChatModule supportChatModule, final CoreDependencies core) {
      this.provideContextProvider = new ProvideContextProvider(core);
      // DoubleCheck stores the first result under a lock, so concurrent first calls still produce
      // only one interactor for this component.
      this.getSupportChatInteractorProvider = DoubleCheck.provider(SupportChatModule_GetSupportChatInteractorFactory.create(supportChatModule, provideContextProvider));
    }

    @Override
    public SalesForceInteractor getSupportChatInteractor() {
      return (SalesForceInteractor) getSupportChatInteractorProvider.get();
    }

    private static final class ProvideContextProvider implements Provider<Context> {
      private final CoreDependencies coreProvider;

      ProvideContextProvider(CoreDependencies coreProvider) {
        this.coreProvider = coreProvider;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreProvider.provideContext());
      }
    }
  }
}
