/*
 * Turns SupportChatModule's interactor method into a Provider. get pulls a Context from the given
 * provider and passes it to the module on every call, with no caching of its own. The static
 * getSupportChatInteractor is the shared path, and a null result from the module throws
 * NullPointerException instead of entering the graph.
 */
package com.obsazo.taxi.rides.messenger.support_chat.di;

import javax.inject.Provider;

import android.content.Context;

import com.obsazo.taxi.rides.messenger.support_chat.interactor.SalesForceInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupportChatModule_GetSupportChatInteractorFactory implements Factory<SalesForceInteractor> {
  private final SupportChatModule module;

  private final Provider<Context> contextProvider;

  public SupportChatModule_GetSupportChatInteractorFactory(SupportChatModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SalesForceInteractor get() {
    return getSupportChatInteractor(module, contextProvider.get());
  }

  public static SupportChatModule_GetSupportChatInteractorFactory create(
      SupportChatModule module, Provider<Context> contextProvider) {
    return new SupportChatModule_GetSupportChatInteractorFactory(module, contextProvider);
  }

  public static SalesForceInteractor getSupportChatInteractor(SupportChatModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getSupportChatInteractor(context));
  }
}
