package links

/**
 * Источник ссылок на юридические документы.
 */
interface LegalUrlSource {
    /**
     * Both methods accept a null countryISO.
     */
    fun getPrivacyPolicyUrl(countryISO: String?): String
    fun getOfferUrl(countryISO: String?): String
}
