/*
 * Describes one payment option read from JSON through Gson field names and kept
 * java.io.Serializable. Equality rests on id alone: equals and hashCode ignore every other field.
 * The shared EMPTY instance, with id 0, is the placeholder that isEmpty tests against. Type checks
 * compare method with the PaymentType constants, ignoring case. The nested OnlineBankData and
 * ReviewTipsData hold optional texts and a package name.
 */
package com.obsazo.taxi.rides.core.data.data

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.io.Serializable

/**
 * <payment_type type="object">
 *     <id>int</id>
 *     <method>string</method> - ^(cash|card|online_bank)$
 *     <provider>string</provider>
 *     <description>string</description>
 *     <description_short>string</description_short>
 *     <activated>boolean</activated>
 *     <activation_url>string</activation_url>
 *     <online_bank_data>
 *         <package_name>string</package_name>
 *         <deeplink>string</deeplink>
 *         <ride_button_text>string</ride_button_text>
 *         <ride_tooltip_copynumber_text>string</ride_tooltip_copynumber_text>
 *         <ride_toast_numbercopied_text>string</ride_toast_numbercopied_text>
 *     </online_bank_data>
 *     <review_tips_data>
 *         <package_name>string</package_name>
 *         <review_button_text>string</review_button_text>
 *         <review_toast_numbercopied_text>string</review_toast_numbercopied_text>
 *     </review_tips_data>
 *     <icon_url>string</icon_url>
 * </payment_type>
 */
class PaymentInfoData(
    @JsonFieldName("id")
    val id: Int = 0,
    @JsonFieldName("method")
    val method: String = "",
    @JsonFieldName("provider")
    val provider: String = "",
    @JsonFieldName("description")
    val description: String? = null,
    @JsonFieldName("description_short")
    val descriptionShort: String? = null,
    @JsonFieldName("activated")
    val activated: Boolean = false,
    @JsonFieldName("activation_url")
    val activationUrl: String? = null,
    @JsonFieldName("online_bank_data")
    var onlineBankData: OnlineBankData? = null,
    @JsonFieldName("review_tips_data")
    var reviewTipsData: ReviewTipsData? = null,
    @JsonFieldName("icon_url")
    val iconUrl: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 3236248336859940437L

        @JvmField
        val EMPTY = PaymentInfoData()
    }

    /**
     * True only when other has exactly this runtime class and the same id, so an instance with id
     * 5 and method cash equals one with id 5 and method card.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other?.javaClass != PaymentInfoData::class.java) false
        else id == (other as PaymentInfoData).id
    }

    /**
     * Returns id, so instances that are equal also hash alike.
     */
    override fun hashCode(): Int = id

    /**
     * The check ignores case, so a method of "Card" or "CARD" also counts as a card.
     */
    val isBankCard: Boolean get() = PaymentType.CARD.equals(method, true)

    fun isCash(): Boolean = PaymentType.CASH.equals(method, true)

    /**
     * True for any instance with id 0, because equals compares only id.
     */
    fun isEmpty(): Boolean = EMPTY == this

    val isOnlineBank: Boolean get() = PaymentType.ONLINE_BANK.equals(method, true)

    data class OnlineBankData(
        @JsonFieldName("package_name")
        val packageName: String? = null,
        @JsonFieldName("deeplink")
        val deeplink: String? = null,
        @JsonFieldName("ride_button_text")
        val rideButtonText: String? = null,
        @JsonFieldName("ride_tooltip_copynumber_text")
        val rideTooltip: String? = null,
        @JsonFieldName("ride_toast_numbercopied_text")
        val rideToast: String? = null,
    ) : Serializable

    data class ReviewTipsData(
        @JsonFieldName("package_name")
        val packageName: String? = null,
        @JsonFieldName("review_button_text")
        val reviewButtonText: String? = null,
        @JsonFieldName("review_toast_numbercopied_text")
        val reviewToast: String? = null,
    ) : Serializable
}
