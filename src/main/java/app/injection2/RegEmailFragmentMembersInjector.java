/*
 * Sets a RegEmailFragment's presenter field to the given EmailEntryPresenter through one static
 * helper; no other work is done.
 */
package app.injection2;

import com.obsazo.taxi.rides.legacy.feature.registration.email.facelift.RegEmailFragment;

import dagger.MembersInjector;

import app.email.EmailEntryPresenter;

public abstract class RegEmailFragmentMembersInjector  implements MembersInjector<RegEmailFragment>
 {
	
	
	 public static void injectData(RegEmailFragment instance,EmailEntryPresenter emailEntrypresenter){
		 instance.presenter = emailEntrypresenter;
	 }
}
