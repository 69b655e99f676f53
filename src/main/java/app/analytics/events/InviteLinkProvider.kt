package app.analytics.events

import io.reactivex.rxjava3.core.Single

/** Makes the link with which a user invites others to the app. */
interface InviteLinkProvider {
    fun createInviteLink(): Single<String>
}
