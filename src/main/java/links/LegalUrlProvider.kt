/*
 * Builds legal document URLs from the stream URL of the StreamController, a fixed page path and a
 * language/country suffix.
 */
package links

import android.content.Context
import app.common.normalizeLanguageCode
import app.stream.StreamController
import app.util.PhoneInfo
import java.util.Locale

/**
 * Генерирует URL для юридических документов.
 */
class LegalUrlProvider(
    private val context: Context,
    private val networkUtilityInteractor: StreamController
) : LegalUrlSource {

    private fun resolveCountry(countryISO: String?): String {
        // Uses the argument unless it is null or empty, then the device country code, and finally
        // an empty string.
        return countryISO?.takeIf { it.isNotEmpty() } ?: PhoneInfo.getCountryCode(context).orEmpty()
    }

    private fun currentLanguage(): String {
        return Locale.getDefault().language.normalizeLanguageCode()
    }

    /**
     * A normalized language of en and a resolved country of de give en/de; an empty country leaves
     * en/ with a trailing slash.
     */
    private fun buildLocalePath(countryISO: String?): String {
        return "${currentLanguage()}/${resolveCountry(countryISO)}"
    }

    override fun getPrivacyPolicyUrl(countryISO: String?): String {
        // The locale is read on each call, so a later change of the default language shows in new
        // URLs.
        return "${networkUtilityInteractor.streamUrl}/mobile/page/privacypolicy/${buildLocalePath(countryISO)}"
    }

    override fun getOfferUrl(countryISO: String?): String {
        return "${networkUtilityInteractor.streamUrl}/mobile/page/offer/${buildLocalePath(countryISO)}"
    }

    companion object
}
