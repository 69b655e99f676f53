/*
 * Builds the chat screen's object graph from an AppComponent and a ChatInteractorProvider, then
 * injects the chat container activity and its two fragments. The Factory checks both inputs for
 * null and creates ChatComponentImpl, whose constructor wires every Provider field once, in
 * dependency order, across initialize and initialize2. Providers wrapped in DoubleCheck (chat
 * store, Cicerone, router, navigator holder) give one shared instance per component; the other
 * providers here build a new object on each get(). Small nested providers ask the AppComponent or
 * the interactor provider for each outside dependency on every call and throw if that call returns
 * null.
 */
package com.obsazo.taxi.rides.messenger.chat.di;

import app.coroutines.RequestExecutor;

import app.ride.api.PhoneCaller;

import app.di2.AppComponent;

import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.ChatDataMapper_Factory;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.HistoryDataMapper_Factory;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.MessageContentDataMapper_Factory;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.SentMessageInfoMapper_Factory;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.UpdatedMessagesStatusMapper_Factory;
import com.obsazo.taxi.rides.messenger.chat.data.mapper.UpdatesDataMapper_Factory;
import com.obsazo.taxi.rides.messenger.chat.interactor.ChatInteractor;
import com.obsazo.taxi.rides.messenger.chat.ui.ChatContainerActivity;
import com.obsazo.taxi.rides.messenger.chat.ui.ChatContainerActivity_MembersInjector;
import com.obsazo.taxi.rides.messenger.chat.ui.ChatContainerViewModel;
import com.obsazo.taxi.rides.messenger.chat.ui.ChatContainerViewModel_Factory;
import com.obsazo.taxi.rides.messenger.chat.ui.ChatContainerViewModel_Factory_Impl;
import com.obsazo.taxi.rides.messenger.chat.ui.conversation.ConversationFragment;
import com.obsazo.taxi.rides.messenger.chat.ui.conversation.ConversationFragment_MembersInjector;
import com.obsazo.taxi.rides.messenger.chat.ui.conversation.ConversationViewModel;
import com.obsazo.taxi.rides.messenger.chat.ui.conversation.ConversationViewModel_Factory;
import com.obsazo.taxi.rides.messenger.chat.ui.conversation.ConversationViewModel_Factory_Impl;
import com.obsazo.taxi.rides.messenger.chat.ui.unavailable.ChatUnavailableFragment;
import com.obsazo.taxi.rides.messenger.chat.ui.unavailable.ChatUnavailableFragment_MembersInjector;
import com.obsazo.taxi.rides.messenger.chat.ui.unavailable.ChatUnavailableViewModel;
import com.obsazo.taxi.rides.messenger.chat.ui.unavailable.ChatUnavailableViewModel_Factory;
import com.obsazo.taxi.rides.messenger.chat.ui.unavailable.ChatUnavailableViewModel_Factory_Impl;
import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import call.proxy.ProxyCallService;

@SuppressWarnings(
    value = {
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava",
      "cast"
    }
)
public final class DaggerChatComponent {
  private DaggerChatComponent() {
  }

  // Each call returns a new Factory; each create() on it yields a separate component with its own
  // cached store, Cicerone, router and navigator holder.
  public static ChatComponent.Builder factory() {
    return new Factory();
  }

  private static final class Factory implements ChatComponent.Builder {
    @Override
    public ChatComponent create(ChatInteractorProvider chatInteractorProvider, AppComponent core) {
      // Null arguments throw here, before any wiring, instead of later on the first get().
      Preconditions.checkNotNull(chatInteractorProvider);
      Preconditions.checkNotNull(core);
      // Every component gets its own new ChatModule instance.
      return new ChatComponentImpl(new ChatModule(), chatInteractorProvider, core);
    }
  }

  private static final class ChatComponentImpl implements ChatComponent {
    /**
     * Kept because injectConversationFragment reads getNetworkApi() straight from core instead of
     * going through a Provider field.
     */
    private final AppComponent coreProvider;

    private final ChatComponentImpl chatComponentImpl = this;

    /**
     * The Provider fields are raw, assigned only during construction, and their get() results are
     * cast where they are used.
     */
    private Provider provideChatScreenMiddlewareProvider;

    private Provider provideAuthorizedCoroutineRetrofitProvider;

    private Provider provideChatApiProvider;

    private Provider provideUnauthorizedCoroutineRetrofitProvider;

    private Provider provideUnauthorizedChatApiProvider;

    private Provider provideUserProvider;

    private Provider historyDataMapperProvider;

    private Provider updatesDataMapperProvider;

    private Provider provideNetworkCallExecutorProvider;

    private Provider provideChatRepositoryProvider;

    private Provider provideChatInteractorProvider;

    private Provider provideResourceManagerApiProvider;

    private Provider provideUuidGeneratorProvider;

    private Provider provideConversationMiddlewareProvider;

    private Provider provideChatReducerProvider;

    private Provider provideChatStoreProvider;

    private Provider provideCiceroneProvider;

    private Provider provideRouterProvider;

    /**
     * Held with its concrete type so createFactoryProvider can wrap it; the other two view-model
     * factory fields work the same way.
     */
    private ChatContainerViewModel_Factory chatContainerViewModelProvider;

    private Provider factoryProvider;

    private Provider provideNavigatorHolderProvider;

    private Provider provideConversationViewStateMapperProvider;

    private Provider provideProxyCallManagerApiProvider;

    private ConversationViewModel_Factory conversationViewModelProvider;

    private Provider factoryProvider2;

    private Provider provideNativeCallManagerApiProvider;

    private ChatUnavailableViewModel_Factory chatUnavailableViewModelProvider;

    private Provider factoryProvider3;

    private ChatComponentImpl(ChatModule chatModuleParam,
        ChatInteractorProvider chatInteractorProviderParam, AppComponent coreParam) {
      this.coreProvider = coreParam;
      // initialize must run before initialize2, because initialize2 passes the interactor, router,
      // store, view-state-mapper, user and proxy-call providers set in initialize, and a factory
      // built earlier would capture null fields.
      initialize(chatModuleParam, chatInteractorProviderParam, coreParam);
      initialize2(chatModuleParam, chatInteractorProviderParam, coreParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChatModule chatModuleParam,
        final ChatInteractorProvider chatInteractorProviderParam, final AppComponent coreParam) {
      // Each provider is created only after the providers it takes, since factories keep the
      // references passed in; moving a line above its dependencies would hand a null field to a
      // factory.
      this.provideChatScreenMiddlewareProvider = ChatModule_ProvideChatScreenMiddlewareFactory.create(chatModuleParam);
      // Supplies the Retrofit that core.getIoDispatcher() returns; the authorized chat API below
      // is built from it.
      this.provideAuthorizedCoroutineRetrofitProvider = new ProvideAuthorizedCoroutineRetrofitProvider(coreParam);
      this.provideChatApiProvider = ChatModule_ProvideChatApiFactory.create(chatModuleParam, provideAuthorizedCoroutineRetrofitProvider);
      // The unauthorized API uses a separate Retrofit, taken from core.getMainDispatcher().
      this.provideUnauthorizedCoroutineRetrofitProvider = new ProvideUnauthorizedCoroutineRetrofitProvider(coreParam);
      this.provideUnauthorizedChatApiProvider = ChatModule_ProvideUnauthorizedChatApiFactory.create(chatModuleParam, provideUnauthorizedCoroutineRetrofitProvider);
      this.provideUserProvider = new ProvideUserProvider(coreParam);
      // The history and updates mappers each get their own content-mapper factory; neither is
      // scoped, so each get() builds a new mapper.
      this.historyDataMapperProvider = HistoryDataMapper_Factory.create(MessageContentDataMapper_Factory.create());
      this.updatesDataMapperProvider = UpdatesDataMapper_Factory.create(MessageContentDataMapper_Factory.create());
      this.provideNetworkCallExecutorProvider = new ProvideNetworkCallExecutorProvider(coreParam);
      // Unscoped: each get() builds a new repository from both chat APIs, the user store, five
      // mappers and the executor from core.getMapService().
      this.provideChatRepositoryProvider = ChatModule_ProvideChatRepositoryFactory.create(chatModuleParam, provideChatApiProvider, provideUnauthorizedChatApiProvider, provideUserProvider, ChatDataMapper_Factory.create(), historyDataMapperProvider, SentMessageInfoMapper_Factory.create(), updatesDataMapperProvider, UpdatedMessagesStatusMapper_Factory.create(), provideNetworkCallExecutorProvider);
      // The interactor comes from the outside ChatInteractorProvider, not from core.
      this.provideChatInteractorProvider = new ProvideChatInteractorProvider(chatInteractorProviderParam);
      this.provideResourceManagerApiProvider = new ProvideResourceManagerApiProvider(coreParam);
      this.provideUuidGeneratorProvider = ChatModule_ProvideUuidGeneratorFactory.create(chatModuleParam);
      // Takes the repository, interactor, user store, resource provider from
      // core.getSocketClient() and the UUID generator.
      this.provideConversationMiddlewareProvider = ChatModule_ProvideConversationMiddlewareFactory.create(chatModuleParam, provideChatRepositoryProvider, provideChatInteractorProvider, provideUserProvider, provideResourceManagerApiProvider, provideUuidGeneratorProvider);
      this.provideChatReducerProvider = ChatModule_ProvideChatReducerFactory.create(chatModuleParam, provideResourceManagerApiProvider);
      // DoubleCheck makes the store a lazy per-component singleton, so the container and
      // conversation view models share one store.
      this.provideChatStoreProvider = DoubleCheck.provider(ChatModule_ProvideChatStoreFactory.create(chatModuleParam, provideChatScreenMiddlewareProvider, provideConversationMiddlewareProvider, provideChatReducerProvider));
      // One cached Cicerone per component; the router and navigator holder are both built from
      // this single instance.
      this.provideCiceroneProvider = DoubleCheck.provider(ChatModule_ProvideCiceroneFactory.create(chatModuleParam));
      this.provideRouterProvider = DoubleCheck.provider(ChatModule_ProvideRouterFactory.create(chatModuleParam, provideCiceroneProvider));
      // The container view model receives the shared store and router.
      this.chatContainerViewModelProvider = ChatContainerViewModel_Factory.create(provideChatStoreProvider, provideRouterProvider);
      // Wraps the view-model factory as the provider whose get() yields the
      // ChatContainerViewModel.Factory cast in injectChatContainerActivity.
      this.factoryProvider = ChatContainerViewModel_Factory_Impl.createFactoryProvider(chatContainerViewModelProvider);
      this.provideNavigatorHolderProvider = DoubleCheck.provider(ChatModule_ProvideNavigatorHolderFactory.create(chatModuleParam, provideCiceroneProvider));
      this.provideConversationViewStateMapperProvider = ChatModule_ProvideConversationViewStateMapperFactory.create(chatModuleParam);
      // Not used inside initialize; the conversation view model in initialize2 consumes it.
      this.provideProxyCallManagerApiProvider = new ProvideProxyCallManagerApiProvider(coreParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ChatModule chatModuleParam,
        final ChatInteractorProvider chatInteractorProviderParam, final AppComponent coreParam) {
      // Uses the shared router and store, the view-state mapper, the user store and the proxy-call
      // service from core.getProxyCallService().
      this.conversationViewModelProvider = ConversationViewModel_Factory.create(provideChatInteractorProvider, provideRouterProvider, provideChatStoreProvider, provideConversationViewStateMapperProvider, provideUserProvider, provideProxyCallManagerApiProvider);
      this.factoryProvider2 = ConversationViewModel_Factory_Impl.createFactoryProvider(conversationViewModelProvider);
      // The PhoneCaller comes from core.getNetworkApi(), the same call injectConversationFragment
      // makes directly.
      this.provideNativeCallManagerApiProvider = new ProvideNativeCallManagerApiProvider(coreParam);
      // The unavailable screen's view model takes only the router and the phone caller, not the
      // store.
      this.chatUnavailableViewModelProvider = ChatUnavailableViewModel_Factory.create(provideRouterProvider, provideNativeCallManagerApiProvider);
      this.factoryProvider3 = ChatUnavailableViewModel_Factory_Impl.createFactoryProvider(chatUnavailableViewModelProvider);
    }

    @Override
    public void inject(ChatContainerActivity chatContainerActivity) {
      injectChatContainerActivity(chatContainerActivity);
    }

    @Override
    public void inject(ConversationFragment conversationFragment) {
      injectConversationFragment(conversationFragment);
    }

    @Override
    public void inject(ChatUnavailableFragment chatUnavailableFragment) {
      injectChatUnavailableFragment(chatUnavailableFragment);
    }

    private ChatContainerActivity injectChatContainerActivity(ChatContainerActivity instance) {
      // The holder is the component's single NavigatorHolder, built from the same Cicerone as the
      // router the view models use.
      ChatContainerActivity_MembersInjector.injectViewModelFactory(instance, (ChatContainerViewModel.Factory) factoryProvider.get());
      ChatContainerActivity_MembersInjector.injectNavigatorHolder(instance, (NavigatorHolder) provideNavigatorHolderProvider.get());
      return instance;
    }

    private ConversationFragment injectConversationFragment(ConversationFragment instance) {
      ConversationFragment_MembersInjector.injectViewModelFactory(instance, (ConversationViewModel.Factory) factoryProvider2.get());
      // The native call manager is read from core on each injection rather than through
      // provideNativeCallManagerApiProvider; a null result throws here.
      ConversationFragment_MembersInjector.injectNativeCallManager(instance, Preconditions.checkNotNullFromComponent(coreProvider.getNetworkApi()));
      return instance;
    }

    private ChatUnavailableFragment injectChatUnavailableFragment(ChatUnavailableFragment instance) {
      // Only the view-model factory is set on this fragment.
      ChatUnavailableFragment_MembersInjector.injectViewModelFactory(instance, (ChatUnavailableViewModel.Factory) factoryProvider3.get());
      return instance;
    }

    /**
     * Each nested provider keeps only its source and asks it again on every get(), so nothing is
     * cached here; checkNotNullFromComponent throws if the source returns null.
     */
    private static final class ProvideAuthorizedCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final AppComponent coreProvider;

      ProvideAuthorizedCoroutineRetrofitProvider(AppComponent coreProvider) {
        this.coreProvider = coreProvider;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(coreProvider.getIoDispatcher());
      }
    }

    private static final class ProvideUnauthorizedCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final AppComponent coreProvider;

      ProvideUnauthorizedCoroutineRetrofitProvider(AppComponent coreProvider) {
        this.coreProvider = coreProvider;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(coreProvider.getMainDispatcher());
      }
    }

    private static final class ProvideUserProvider implements Provider<UserProfileStore> {
      private final AppComponent coreProvider;

      ProvideUserProvider(AppComponent coreProvider) {
        this.coreProvider = coreProvider;
      }

      @Override
      public UserProfileStore get() {
        return Preconditions.checkNotNullFromComponent(coreProvider.getUser());
      }
    }

    private static final class ProvideNetworkCallExecutorProvider implements Provider<RequestExecutor> {
      private final AppComponent coreProvider;

      ProvideNetworkCallExecutorProvider(AppComponent coreProvider) {
        this.coreProvider = coreProvider;
      }

      @Override
      public RequestExecutor get() {
        // The request executor is whatever core.getMapService() returns.
        return Preconditions.checkNotNullFromComponent(coreProvider.getMapService());
      }
    }

    private static final class ProvideChatInteractorProvider implements Provider<ChatInteractor> {
      private final ChatInteractorProvider chatInteractorProvider;

      ProvideChatInteractorProvider(ChatInteractorProvider chatInteractorProvider) {
        this.chatInteractorProvider = chatInteractorProvider;
      }

      @Override
      public ChatInteractor get() {
        // Calls provideChatInteractor() on the outside provider each time, so any caching is up to
        // that provider.
        return Preconditions.checkNotNullFromComponent(chatInteractorProvider.provideChatInteractor());
      }
    }

    private static final class ProvideResourceManagerApiProvider implements Provider<ResourceProvider> {
      private final AppComponent coreProvider;

      ProvideResourceManagerApiProvider(AppComponent coreProvider) {
        this.coreProvider = coreProvider;
      }

      @Override
      public ResourceProvider get() {
        // The resource provider is taken from core.getSocketClient().
        return Preconditions.checkNotNullFromComponent(coreProvider.getSocketClient());
      }
    }

    private static final class ProvideProxyCallManagerApiProvider implements Provider<ProxyCallService> {
      private final AppComponent coreProvider;

      ProvideProxyCallManagerApiProvider(AppComponent coreProvider) {
        this.coreProvider = coreProvider;
      }

      @Override
      public ProxyCallService get() {
        return Preconditions.checkNotNullFromComponent(coreProvider.getProxyCallService());
      }
    }

    private static final class ProvideNativeCallManagerApiProvider implements Provider<PhoneCaller> {
      private final AppComponent coreProvider;

      ProvideNativeCallManagerApiProvider(AppComponent coreProvider) {
        this.coreProvider = coreProvider;
      }

      @Override
      public PhoneCaller get() {
        return Preconditions.checkNotNullFromComponent(coreProvider.getNetworkApi());
      }
    }
  }
}
