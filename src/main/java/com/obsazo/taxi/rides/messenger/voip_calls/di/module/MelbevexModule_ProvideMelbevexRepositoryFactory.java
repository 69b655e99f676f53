/*
 * Creates a MelbevexRepository from the MelbevexApi and the UserProfileStore. Both are read from
 * their providers on each get() and passed to MelbevexModule.INSTANCE.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.network.MelbevexApi;
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.repository.MelbevexRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MelbevexModule_ProvideMelbevexRepositoryFactory implements Factory<MelbevexRepository> {
  private final Provider<MelbevexApi> melbevexApiProvider;

  /**
   * Despite the name, this provider yields the UserProfileStore. That store is passed to the
   * module as its user argument.
   */
  private final Provider<UserProfileStore> userProvider;

  public MelbevexModule_ProvideMelbevexRepositoryFactory(
      Provider<MelbevexApi> melbevexApiProvider,
      Provider<UserProfileStore> userProvider) {
    this.melbevexApiProvider = melbevexApiProvider;
    this.userProvider = userProvider;
  }

  @Override
  public MelbevexRepository get() {
    return provideMelbevexRepository(melbevexApiProvider.get(), userProvider.get());
  }

  public static MelbevexModule_ProvideMelbevexRepositoryFactory create(
      Provider<MelbevexApi> melbevexApiProvider,
      Provider<UserProfileStore> userProvider) {
    return new MelbevexModule_ProvideMelbevexRepositoryFactory(melbevexApiProvider, userProvider);
  }

  /**
   * The parameter clientApi is the MelbevexApi. A null repository returned by the module raises a
   * NullPointerException.
   */
  public static MelbevexRepository provideMelbevexRepository(MelbevexApi clientApi, UserProfileStore user) {
    return Preconditions.checkNotNull(MelbevexModule.INSTANCE.provideMelbevexRepository(clientApi, user));
  }
}
