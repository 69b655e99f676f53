package app.di;

import app.sms.SmsCodeReader;
import java.util.Map;
import ki.e_2;
import ki.h_2;

/**
 * Static-only. The map is handed to AuthModule.provideSmsRetrieveInteractor unchanged.
 */
public abstract class MapSetProviderFactory implements e_2<SmsCodeReader> {
  public static SmsCodeReader provide(AuthModule module, Map smsRetrieveInteractorMap) {
    return h_2.e(module.provideSmsRetrieveInteractor(smsRetrieveInteractorMap));
  }
}
