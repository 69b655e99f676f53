package app.tender.states;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.RidesRepository;

import com.google.gson.Gson;

import ji.b_2;

/**
 * Static setters for TenderStatusHandler. Each writes one field, and repeated calls overwrite
 * earlier values.
 */
public abstract class RideMembersInjector implements b_2<TenderStatusHandler> {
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
