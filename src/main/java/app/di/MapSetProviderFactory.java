/*
 * Its single static provide passes a raw Map to AuthModule.provideSmsRetrieveInteractor and
 * rejects a null SmsCodeReader.
 */
package app.di;

import app.sms.SmsCodeReader;
import java.util.Map;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MapSetProviderFactory implements Factory<SmsCodeReader> {
  public static SmsCodeReader provide(AuthModule module, Map smsRetrieveInteractorMap) {
    return Preconditions.checkNotNullFromProvides(module.provideSmsRetrieveInteractor(smsRetrieveInteractorMap));
  }
}
