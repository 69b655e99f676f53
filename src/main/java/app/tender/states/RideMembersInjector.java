/*
 * Static Dagger helpers that fill three TenderStatusHandler fields: a RidesRepository as
 * commonRepository, a Gson instance, and a RequestExecutor as networkCallExecutor. Each assignment
 * stands alone and none checks for null.
 */
package app.tender.states;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.RidesRepository;

import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class RideMembersInjector implements MembersInjector<TenderStatusHandler> {
  public static void injectLocationHelper(TenderStatusHandler instance,
      RidesRepository locationHelper) {
    instance.commonRepository = locationHelper;
  }

  public static void injectGson(TenderStatusHandler instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectRepository(TenderStatusHandler instance,
      RequestExecutor repository) {
    instance.networkCallExecutor = repository;
  }
}
