/*
 * Converts photo-check network entities into the info panel's screen models. Missing strings
 * become empty strings and missing lists become empty lists, while the button type goes through
 * intOrZero. toScreens maps a response screen by screen, building nested buttons, a deeplink
 * button and photos for each. Upload responses map to an UploadResult with the toast text, or
 * String.empty() when it is absent. That mapping is offered both as an extension and as a plain
 * function named uploadResultOf for Java callers.
 */
package photocheck

import app.common.empty
import app.common.intOrZero
import com.obsazo.taxi.rides.feature.photo_check.entity.PhotoCheckData
import com.obsazo.taxi.rides.feature.photo_check.entity.PhotoCheckResponse
import com.obsazo.taxi.rides.feature.photo_check.entity.PhotoControlUploadImageResponse
import infopanel.model.ActionKind
import infopanel.model.Button2
import infopanel.model.DeeplinkButton
import infopanel.model.Photo
import infopanel.model.ScreenParams
import infopanel.model.UploadResult

object PhotoCheckMapper {
    /**
     * A null or unknown name gives ActionKind.EMPTY. The match against actionName is exact, and
     * the first matching constant wins.
     */
    private fun toButtonAction(actionName: String?): ActionKind {
        actionName?.let { name ->
            return ActionKind.values().firstOrNull { it.actionName == name } ?: ActionKind.EMPTY
        }
        return ActionKind.EMPTY
    }

    /**
     * A null button still yields a Button2 with empty text and the EMPTY action, so every screen
     * has a button object.
     */
    private fun toButton(button: PhotoCheckData.ButtonData?): Button2 {
        return Button2(
            text = button?.text.orEmpty(),
            action = toButtonAction(button?.action),
            type = button?.type.intOrZero()
        )
    }

    /**
     * A null deeplink button likewise yields one with all three strings empty.
     */
    private fun toDeeplinkButton(deeplinkButton: PhotoCheckData.DeeplinkButtonData?): DeeplinkButton {
        return DeeplinkButton(
            title = deeplinkButton?.title.orEmpty(),
            text = deeplinkButton?.text.orEmpty(),
            url = deeplinkButton?.url.orEmpty(),
        )
    }

    private fun toScreen(screen: PhotoCheckData): ScreenParams {
        // A null bulletList becomes an empty list; a present list is passed on as is.
        return ScreenParams(
            title = screen.title.orEmpty(),
            text = screen.text.orEmpty(),
            bulletList = screen.bulletList ?: listOf(),
            photos = toPhotos(screen.photos),
            button = toButton(screen.button),
            skipButtonText = screen.skipButton.orEmpty(),
            deeplinkButton = toDeeplinkButton(screen.deeplinkButton)
        )
    }

    private fun toPhotos(list: List<PhotoCheckData.PhotoData>?): List<Photo> {
        val results = mutableListOf<Photo>()
        // Photos without a url are dropped, and a missing text becomes empty. For example, [{url
        // null}, {url "a", text null}] gives one Photo("a", "").
        list?.forEach {
            it.url?.let { url ->
                results.add(
                    Photo(url, it.text.orEmpty())
                )
            }
        }
        return results
    }

    fun toScreens(response: PhotoCheckResponse): List<ScreenParams> {
        val results = mutableListOf<ScreenParams>()
        // Null screens give an empty list; otherwise order and count are kept.
        response.screens?.forEach {
            results.add(toScreen(it))
        }
        return results
    }

    fun PhotoControlUploadImageResponse.toUploadResult(): UploadResult =
        UploadResult(toastText ?: String.empty())

    /**
     * Without this name both functions would share one JVM signature, since an extension's
     * receiver becomes its first parameter.
     */
    @JvmName("uploadResultOf")
    fun toUploadResult(response: PhotoControlUploadImageResponse): UploadResult = response.toUploadResult()
}
