package app.driver.freeorder;

import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;

import dagger.MembersInjector;

/**
 * The welleVia field must be non-private for this same-package write.
 */
public abstract class LorvoVioInjector implements MembersInjector {

  /**
   * The value is stored unchecked; calling again replaces it.
   */
  public static void injectTender(WelleViaBidHandler welleViaBidHandler,
                                  LorvoVioTender welleVia) {
    welleViaBidHandler.welleVia = welleVia;
  }
}
