/*
 * Holds everything the priority and reviews screen renders as one immutable snapshot, which the
 * presenter replaces through copy on each change. Text fields default to String.empty(), the
 * review list to empty, and ordersLimitCardParams stays null until a legal limit is loaded.
 */
package app.reviews2

import app.common.empty
import app.orderlimit.OrdersLimitCardParams
import app.reviews.DailyReview
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import priority.progress.PriorityProgressInfo

data class LorvoVioPriorityViewState(
    val isSwipeUpdating: Boolean = false,
    val priorityText: String = String.empty(),
    val orderCount: String = String.empty(),
    val orderText: String = String.empty(),
    val reviewCount: String = String.empty(),
    val reviewText: String = String.empty(),
    val isEmptyViewVisible: Boolean = false,
    val priorityProgressInfo: PriorityProgressInfo = PriorityProgressInfo(),
    val dailyReviewList : List<DailyReview> = emptyList(),
    val ordersLimitCardParams: OrdersLimitCardParams? = null
): ViewState
