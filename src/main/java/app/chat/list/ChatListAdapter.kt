/*
 * Adapter that registers five delegates for the chat list, so each row is bound by the delegate
 * whose isForViewType matches its item's class.
 */
package app.chat.list

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class ChatListAdapter(chatButtonClickListener: (menuId: String, actionId: String) -> Unit) :
    ListDelegationAdapter<List<Any>>() {
    init {
        items = mutableListOf()
        delegatesManager.addDelegate(SubtitleDelegate())
            .addDelegate(ListItemAdapterDelegate())
            .addDelegate(InfoDelegate())
            .addDelegate(ParticipantDelegate())
            .addDelegate(ChatButtonDelegate(chatButtonClickListener))
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun updateItems(listItems: List<Any>) {
        this.items = listItems
        notifyDataSetChanged()
    }
}
