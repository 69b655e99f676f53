package com.obsazo.taxi.rides.messenger.chat.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import app.di2.ComponentHolder
import com.obsazo.taxi.rides.messenger.chat.UserChatFeature
import com.obsazo.taxi.rides.messenger.chat.di.ChatFeatureComponent
import com.obsazo.taxi.rides.messenger.chat.domain.ChatContainerArgs
import com.obsazo.taxi.rides.messenger.chat.interactor.ChatInteractor
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

/**
 * Chat button of the ride screens: opens the chat of the order set with setChat and is shown
 * selected while that chat has messages not read yet.
 */
class ChatButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.imageButtonStyle,
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    @Inject
    lateinit var chatInteractor: ChatInteractor

    private var chatArgs: ChatContainerArgs? = null

    private var newMessagesDisposable: Disposable? = null

    init {
        setOnClickListener {
            chatArgs?.let { args ->
                isSelected = false
                context.startActivity(UserChatFeature.getChatIntent(context, args))
            }
        }
    }

    /**
     * Binds the button to one chat; a later call replaces the chat and its unread subscription.
     */
    fun setChat(chatContainerArgs: ChatContainerArgs) {
        chatArgs = chatContainerArgs
        inject()
        newMessagesDisposable?.dispose()
        newMessagesDisposable = chatInteractor
            .subscribeToSpecificChat(chatContainerArgs.moduleId, chatContainerArgs.entityId)
            .subscribe { hasNewMessages -> post { isSelected = hasNewMessages } }
    }

    /**
     * The ride screens' form: binds the order's chat when chat is available in the city, and
     * otherwise leaves the button disabled and bound to no chat.
     */
    fun setData(data: ChatButtonData) {
        isEnabled = data.isChatAvailable
        if (data.isChatAvailable) {
            setChat(
                ChatContainerArgs(
                    moduleId = data.moduleId,
                    entityId = data.entityId,
                    isCallButtonEnabled = data.isCallButtonEnabled,
                    isCallOnErrorEnabled = data.isCallOnErrorEnabled,
                    interlocutorPhoneNumber = data.phoneNumber,
                )
            )
        } else {
            chatArgs = null
            newMessagesDisposable?.dispose()
            newMessagesDisposable = null
            isSelected = false
        }
    }

    private fun inject() {
        if (!this::chatInteractor.isInitialized) {
            val holder = context.applicationContext as ComponentHolder
            ChatFeatureComponent.buildOrGet(holder.appComponent).inject(this)
        }
    }

    override fun onDetachedFromWindow() {
        newMessagesDisposable?.dispose()
        newMessagesDisposable = null
        super.onDetachedFromWindow()
    }
}
