package app.di;

import app.sms.MessageRelay;
import java.util.Map;
import ki.e_2;
import ki.h_2;

/**
 * Abstract with only a static method, so callers use provide directly and never an instance.
 */
public abstract class MapProviderFactory implements e_2<MessageRelay> {
  /**
   * The map goes to the module unchanged.
   */
  public static MessageRelay provide(AuthModule module, Map smsRetrieverMap) {
    return h_2.e(module.provideAuthCodeInteractor(smsRetrieverMap));
  }
}
