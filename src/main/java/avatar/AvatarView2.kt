/*
 * Declares what the avatar screen must display; showAvatarSource defaults to forwarding to
 * openAvatarSource, so implementers supply only the latter.
 */
package avatar

import app.navdrawer.DrawerView
import avatar.AvatarSource

interface AvatarView2 : DrawerView {

    fun showAvatar(avatarUrl: String?)

    fun showLoading(show: Boolean)

    fun showAvatarSource(avatarSource: AvatarSource) = openAvatarSource(avatarSource)

    fun openAvatarSource(avatarSource: AvatarSource)
}
