/*
 * Bundles a title, text, a link with its caption and a BigDecimal price into one value object.
 */
package com.obsazo.taxi.rides.core.data.data

import java.math.BigDecimal

class LowrateData(
    title: String,
    text: String,
    url: String,
    urlText: String,
    price: BigDecimal,
    ) {
    var title: String
        private set
    var text: String
        private set
    var url: String
        private set
    var urlText: String
        private set
    var price: BigDecimal
        private set

    /**
     * Copies the constructor arguments into properties with private setters, so only this class
     * can reassign them.
     */
    init {
        this.title = title
        this.text = text
        this.url = url
        this.urlText = urlText
        this.price = price
    }
}
