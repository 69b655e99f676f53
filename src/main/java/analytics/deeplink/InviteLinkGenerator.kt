/*
 * Exposes AppsFlyer invite-link generation as an RxJava Single, and the SDK's response callback
 * completes the emitter with the URL or an error. The link carries the user id and the URL-encoded
 * first name as referrer data.
 */
package analytics.deeplink

import android.content.Context
import app.analytics.events.InviteLinkProvider
import com.appsflyer.share.LinkGenerator
import com.appsflyer.share.ShareInviteHelper
import com.obsazo.taxi.rides.core.data.UserProfileStore
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

internal class InviteLinkGenerator(
    private val context: Context,
    private val user: UserProfileStore
) : InviteLinkProvider {

    private fun generateInviteLink(emitter: SingleEmitter<String>) {
        val linkGenerator = ShareInviteHelper.generateInviteUrl(context)
        val listener = object : LinkGenerator.ResponseListener {
            override fun onResponse(url: String?) {
                // A null URL becomes an error, so the Single never emits null.
                if (url != null) {
                    emitter.onSuccess(url)
                } else {
                    emitter.onError(IllegalStateException("Appsflyer user invite link is null"))
                }
            }

            override fun onResponseError(error: String?) {
                emitter.onError(Exception(error))
            }
        }

        with(linkGenerator) {
            setBrandDomain("share.taxiapp.example")
            setReferrerCustomerId(user.getUserId().toString())
            setReferrerName(user.getFirstName().encodeURL())
            generateLink(context, listener)
        }
    }

    /**
     * Lazy: each subscription starts a new generation request.
     */
    override fun createInviteLink(): Single<String> =
        Single.create { emitter -> generateInviteLink(emitter) }

    /**
     * Encodes as form data in UTF-8, e.g. "Ann Lee" becomes "Ann+Lee".
     */
    private fun String?.encodeURL(): String =
        URLEncoder.encode(this, StandardCharsets.UTF_8.toString())
}
