/*
 * Exposes the two legal URLs by delegating every call to a LegalUrlProvider. The provider is
 * created once, when the repository is built, from the same context and StreamController.
 */
package links

import android.content.Context
import app.stream.StreamController

/**
 * Репозиторий юридических ссылок.
 */
class LegalUrlRepository(
    private val context: Context,
    private val networkUtilityInteractor: StreamController
) {

    // Используем LegalUrlProvider как источник ссылок.
    private val provider: LegalUrlSource = createProvider()

    /**
     * Runs from the property initializer, after the constructor parameters are stored.
     */
    private fun createProvider(): LegalUrlSource {
        return LegalUrlProvider(context, networkUtilityInteractor)
    }

    fun getPrivacyPolicyUrl(countryISO: String?): String {
        return provider.getPrivacyPolicyUrl(countryISO)
    }

    fun getOfferUrl(countryISO: String?): String {
        return provider.getOfferUrl(countryISO)
    }
}
