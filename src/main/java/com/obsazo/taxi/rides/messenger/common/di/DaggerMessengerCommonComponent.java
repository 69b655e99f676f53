/*
 * Wires the messenger-common dependency graph on top of an AppComponent. The factory checks that
 * the core is non-null and builds the implementation, whose initialize step chains providers in
 * order: context and stream controller, then preferences repository, then hosts interactor, then
 * the dialog's view-model factory. inject hands that last provider to a MessengerChatHostsDialog.
 * No repository, interactor or view model is built until that provider's get() is called.
 */
package com.obsazo.taxi.rides.messenger.common.di;

import app.stream.StreamController;

import app.di2.AppComponent;

import android.content.Context;

import com.obsazo.taxi.rides.messenger.common.data.MessengerPreferencesRepository_Factory;
import com.obsazo.taxi.rides.messenger.common.domain.MessengerHostsInteractor_Factory;
import com.obsazo.taxi.rides.messenger.common.settings.MessengerChatHostsDialog;
import com.obsazo.taxi.rides.messenger.common.settings.MessengerChatHostsDialogViewModel_Factory;
import com.obsazo.taxi.rides.messenger.common.settings.MessengerChatHostsDialog_MembersInjector;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerMessengerCommonComponent {
  private DaggerMessengerCommonComponent() {
  }

  public static MessengerCommonComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements MessengerCommonComponent.Factory {
    @Override
    public MessengerCommonComponent create(AppComponent core) {
      // Fails with NullPointerException for a null core, before any provider is created.
      Preconditions.checkNotNull(core);
      return new MessengerCommonComponentImpl(core);
    }
  }

  private static final class MessengerCommonComponentImpl implements MessengerCommonComponent {
    private final MessengerCommonComponentImpl messengerCommonComponentImpl = this;

    private Provider provideContextProvider;

    private Provider provideNetworkUtilityInteractorProvider;

    private Provider messengerPreferencesRepositoryProvider;

    private Provider messengerHostsInteractorProvider;

    private Provider messengerChatHostsDialogViewModelProvider;

    private MessengerCommonComponentImpl(AppComponent coreParam) {

      initialize(coreParam);
    }

    /**
     * Each provider is assigned before the next create call reads it; reordering these lines would
     * pass null providers into the factories.
     */
    private void initialize(final AppComponent coreParam) {
      this.provideContextProvider = new ProvideContextProvider(coreParam);
      this.provideNetworkUtilityInteractorProvider = new ProvideNetworkUtilityInteractorProvider(coreParam);
      // None of these factories is wrapped in a caching provider, so each get() on the view-model
      // provider builds a fresh repository, interactor and view model.
      this.messengerPreferencesRepositoryProvider = MessengerPreferencesRepository_Factory.create(provideContextProvider, provideNetworkUtilityInteractorProvider);
      this.messengerHostsInteractorProvider = MessengerHostsInteractor_Factory.create(messengerPreferencesRepositoryProvider);
      this.messengerChatHostsDialogViewModelProvider = MessengerChatHostsDialogViewModel_Factory.create(messengerHostsInteractorProvider);
    }

    @Override
    public void inject(MessengerChatHostsDialog dialog) {
      injectMessengerChatHostsDialog(dialog);
    }

    private MessengerChatHostsDialog injectMessengerChatHostsDialog(
        MessengerChatHostsDialog instance) {
      // The dialog receives the provider itself rather than a built view model.
      MessengerChatHostsDialog_MembersInjector.injectViewModelProvider(instance, messengerChatHostsDialogViewModelProvider);
      return instance;
    }

    private static final class ProvideContextProvider implements Provider {
      private final AppComponent coreProvider;

      @Override
      public Context get() {
        // checkNotNullFromComponent throws NullPointerException if the core component returns
        // null.
        return Preconditions.checkNotNullFromComponent(coreProvider.getContext());
      }

      /**
       * Only keeps the core; the core is queried on each get().
       */
      ProvideContextProvider(AppComponent coreProvider) {
        this.coreProvider = coreProvider;
      }
    }

    private static final class ProvideNetworkUtilityInteractorProvider implements Provider {
      private final AppComponent coreProvider;

      @Override
      public StreamController get() {
        // The StreamController is taken from the core's getImageLoader() and null-checked the same
        // way as the context.
        return Preconditions.checkNotNullFromComponent(coreProvider.getImageLoader());
      }

      ProvideNetworkUtilityInteractorProvider(AppComponent coreProvider) {
        this.coreProvider = coreProvider;
      }
    }
  }
}
