/*
 * Fills the fragment's lateinit viewModelFactory from a Dagger provider. injectMembers reads the
 * provider on each call and hands the result to the static injectViewModelFactory, which a
 * component can also call directly with a factory it already holds.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Injects the view-model factory of the thumbs review screen, as the stars screen's injector does.
 */
public final class CallReviewThumbsFragment_MembersInjector implements MembersInjector<CallReviewThumbsFragment> {
  private final Provider viewModelFactoryProvider;

  public CallReviewThumbsFragment_MembersInjector(
      Provider viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CallReviewThumbsFragment> create(
      Provider viewModelFactoryProvider) {
    return new CallReviewThumbsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CallReviewThumbsFragment instance) {
    // The provider is untyped, so this cast is checked only at run time; a provider of another
    // type fails here with ClassCastException.
    injectViewModelFactory(instance, (CallReviewThumbsViewModel.Factory) viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(CallReviewThumbsFragment instance,
      CallReviewThumbsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
