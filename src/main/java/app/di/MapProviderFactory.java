/*
 * Its single static provide passes a raw Map to AuthModule.provideAuthCodeInteractor and rejects a
 * null MessageRelay.
 */
package app.di;

import app.sms.MessageRelay;
import java.util.Map;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MapProviderFactory implements Factory<MessageRelay> {
  public static MessageRelay provide(AuthModule module, Map smsRetrieverMap) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthCodeInteractor(smsRetrieverMap));
  }
}
