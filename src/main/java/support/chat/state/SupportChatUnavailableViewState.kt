/*
 * View state holding a title and subtitle, either of which may be null.
 */
package support.chat.state

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class SupportChatUnavailableViewState(val title: String?, val subTitle: String?) : ViewState
