/*
 * Keeps the unavailable-chat screen state, set once at construction from the title and subtitle;
 * no method here changes it.
 */
package com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable

import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2

internal class SupportChatUnavailableViewModel(
    title: String?,
    subTitle: String?,
) : BaseViewModel2<SupportChatUnavailableViewState>(SupportChatUnavailableViewState(title, subTitle)) {

    /**
     * The fragment calls this with the two strings read from its arguments.
     */
    interface ViewModelFactory {
        fun create(errorTitle: String?, errorSubTitle: String?): SupportChatUnavailableViewModel
    }
}
