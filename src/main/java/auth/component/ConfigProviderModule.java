/*
 * Holds the static provision that obtains the debug node reset manager from ProviderLookup for a
 * given string map.
 */
package auth.component;

import app.debug.DebugQuanoniaNodeResetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class ConfigProviderModule implements Factory<DebugQuanoniaNodeResetManager> {
  // Called on each server API list dialog injection; a null result throws NullPointerException.
  public static DebugQuanoniaNodeResetManager provideConfig(ProviderLookup instance,
      Map<String, String> map) {
    return Preconditions.checkNotNullFromProvides(instance.provideDebugQuanoniaNodeResetManager((Map) map));
  }
}
