/*
 * Writes dependencies into fields of a ClientOrderAcceptedFragment through static helpers, each of
 * which sets exactly one field. The class is abstract and shows only these statics, and the target
 * fields must be reachable from this package for the assignments to compile.
 */
package app.clientorder;

import features.FeatureToggler;

import payment3.PaymentState;

import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.ui.client.orderaccepted.ClientOrderAcceptedFragment;
import com.obsazo.taxi.rides.ui.client.orderaccepted.OrderAcceptedView;

import dagger.MembersInjector;

public abstract class ClientOrderAcceptedMembersInjector implements MembersInjector<ClientOrderAcceptedFragment>{
	
	public static void injectStore(ClientOrderAcceptedFragment instance,OrderStateSource store){
		// The method name does not match the field: injectStore fills clientOrderInteractor.
		instance.clientOrderInteractor = store;
	}
	
	public static void injectNavigator(ClientOrderAcceptedFragment instance,FeatureToggler navigator){
		instance.mapSettings = navigator;
	}
	
	public static void injectSettings(ClientOrderAcceptedFragment instance,PaymentState settings){
		// injectSettings stores the PaymentState in onlineBankInteractor.
		instance.onlineBankInteractor = settings;
	}
	
	public static void injectPresenter(ClientOrderAcceptedFragment instance,OrderAcceptedView presenter){
		instance.presenter = presenter;
	}
	
	public static void injectRepository(ClientOrderAcceptedFragment instance,CurrencyFormatter repository){
		// injectRepository stores the CurrencyFormatter in preferences.
		instance.preferences = repository;
	}
	
	
}
