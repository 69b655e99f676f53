package address

import app.address.model.Address

object AddressFinder {
    // Returns the first address whose normalized text contains any word of the normalized query.
    fun findMatchingAddress(query: String, address: List<Address>): Address? {
        // Commas are removed and runs of whitespace collapsed, so "Main St,  5" becomes "main st
        // 5" before splitting into words.
        val formattedQuery = query.replace(",", "").replace("\\s{2,}".toRegex(), " ").trim().lowercase()
        val queryWords = formattedQuery.split(" ")

        address.forEach { address ->
            val formattedAddress = address.address.replace(",", "").replace("\\s{2,}".toRegex(), " ").trim().lowercase()
            val addressWords = formattedAddress

            // This matches substrings, not whole words, so "st" matches "street". A blank query
            // splits to [""], which matches the first address.
            if (addressWords.findAnyOf(queryWords) != null) {
                return address
            }

        }
        return null
    }
}
