package app.result;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ArrayRes {
    public static final int russian_fallback_languages = R.array.russian_fallback_languages;
    public static final int supported_locales = R.array.supported_locales;

    private ArrayRes() {}
}
