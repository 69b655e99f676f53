package app.photocheck4;

import app.photocheck2.PhotoCheckExplanationPresenter;

import com.obsazo.taxi.rides.feature.photo_check.ui.photocheck.v2.PhotoCheckFragmentV2;

import dagger.MembersInjector;

/**
 * Writes the field directly, so presenterFactory must stay non-private and non-final on the
 * fragment.
 */
public abstract class PhotoCheckFragmentInjector implements MembersInjector {
   public static void injectPhotoCheckSection(PhotoCheckFragmentV2 fragment, PhotoCheckExplanationPresenter.Factory factory) {
      fragment.presenterFactory = factory;
   }
}
