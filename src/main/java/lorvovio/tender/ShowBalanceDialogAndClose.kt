/*
 * Tender event carrying nullable dialog texts, an optional button URI and a recommended sum.
 */
package lorvovio.tender

data class ShowBalanceDialogAndClose(
    val title: String?,
    val subTitle: String?,
    val additionalInfo: List<String>?,
    val buttonUri: String?,
    val recommendedSum: Float
) : TenderEvent
