/*
 * Two member-injection helpers for two different fragment types: the first stores a
 * PhotoCheckExplanationPresenter.Factory in PhotoCheckFragmentV2.viewModelFactory, the second a
 * PhotoCheckPresenter2.Factory in PhotoCheckFragment.presenterFactory, each as a plain public
 * field assignment.
 */
package app.photocheck4;

import app.photocheck2.PhotoCheckExplanationPresenter;
import app.photocheck2.PhotoCheckPresenter2;

import com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.PhotoCheckFragment;

import com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.v2.PhotoCheckFragmentV2;

import dagger.MembersInjector;

public abstract class PhotoCheckFragmentInjector implements MembersInjector {
   public static void injectPhotoCheckSection(PhotoCheckFragmentV2 fragment, PhotoCheckExplanationPresenter.Factory factory) {
      fragment.viewModelFactory = factory;
   }

   public static void injectPresenterFactory(PhotoCheckFragment fragment, PhotoCheckPresenter2.Factory factory) {
      fragment.presenterFactory = factory;
   }
}
