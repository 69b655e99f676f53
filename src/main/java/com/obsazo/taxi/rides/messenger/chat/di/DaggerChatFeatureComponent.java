/*
 * Builds a small graph from an AppComponent that supplies a ChatInteractor, both to ChatButton
 * through inject and to callers of provideChatInteractor. The Context comes from core.getContext()
 * and goes to ChatFeatureProviderModule's interactor factory. DoubleCheck caches the result, so on
 * one component the button and every provideChatInteractor() call get the same interactor.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import app.di2.AppComponent;

import android.content.Context;

import com.obsazo.taxi.rides.messenger.chat.interactor.ChatInteractor;
import com.obsazo.taxi.rides.messenger.chat.ui.ChatButton;
import com.obsazo.taxi.rides.messenger.chat.ui.ChatButton_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings(
    value = {
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast"
    }
)
public final class DaggerChatFeatureComponent {
  private DaggerChatFeatureComponent() {
  }

  // Each create() returns an independent component with its own cached interactor.
  public static ChatFeatureComponent.Builder factory() {
    return new Factory();
  }

  private static final class Factory implements ChatFeatureComponent.Builder {
    @Override
    public ChatFeatureComponent create(AppComponent core) {
      // A null core throws here, before any provider is built.
      Preconditions.checkNotNull(core);
      return new ChatFeatureComponentImpl(new ChatFeatureProviderModule(), core);
    }
  }

  private static final class ChatFeatureComponentImpl implements ChatFeatureComponent {
    private final ChatFeatureComponentImpl chatFeatureComponentImpl = this;

    private Provider provideContextProvider;

    private Provider getChatInteractorProvider;

    private ChatFeatureComponentImpl(ChatFeatureProviderModule chatFeatureProviderModuleParam,
        AppComponent coreParam) {

      initialize(chatFeatureProviderModuleParam, coreParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatFeatureProviderModule chatFeatureProviderModuleParam,
        final AppComponent coreParam) {
      this.provideContextProvider = new ProvideContextProvider(coreParam);
      // The interactor is built on the first get() and then reused for the life of this component.
      this.getChatInteractorProvider = DoubleCheck.provider(ChatFeatureProviderModule_GetChatInteractorFactory.create(chatFeatureProviderModuleParam, provideContextProvider));
    }

    @Override
    public void inject(ChatButton chatButton) {
      injectChatButton(chatButton);
    }

    @Override
    public ChatInteractor provideChatInteractor() {
      return (ChatInteractor) getChatInteractorProvider.get();
    }

    private ChatButton injectChatButton(ChatButton instance) {
      // Uses the same cached interactor that provideChatInteractor returns.
      ChatButton_MembersInjector.injectChatInteractor(instance, (ChatInteractor) getChatInteractorProvider.get());
      return instance;
    }

    private static final class ProvideContextProvider implements Provider<Context> {
      private final AppComponent coreProvider;

      ProvideContextProvider(AppComponent coreProvider) {
        this.coreProvider = coreProvider;
      }

      @Override
      public Context get() {
        // Asks core for the Context on each get(); a null result throws.
        return Preconditions.checkNotNullFromComponent(coreProvider.getContext());
      }
    }
  }
}
