/*
 * Holds the static provision that obtains a WebNavigator from
 * ProviderLookup.provideLegacyAuthorizationRouter for a given string map.
 */
package auth.component;

import web.WebNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class ClientProviderModule implements Factory<WebNavigator> {
  // Throws NullPointerException if the lookup returns null.
  public static WebNavigator provideClient(ProviderLookup instance, Map<String, String> map) {
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyAuthorizationRouter((Map) map));
  }
}
