/*
 * Renders a full-screen update prompt in Compose, with an illustration, a title and a message
 * centred above a button group. UpdateScreen resolves the message text and lays out the content.
 * It then passes the skippability flag and both callbacks to setupButtons, which always shows the
 * update button and shows a skip button only for a skippable update. Both callbacks may be null,
 * in which case the screen still renders and its buttons do nothing.
 */
package app.updatescreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.common.emptyString
import app.compose.button.Button
import app.compose.button.ButtonDefaults
import app.resources.Res
import app.updateres.R
import theme2.ClientOrderComponent

@Composable
fun UpdateScreen(
    modifier: Modifier = Modifier,
    isSkippable: Boolean = false,
    onSkipClick: (() -> Unit)? = null,
    message: String = String.emptyString(),
    onUpdateClick: (() -> Unit)? = null
) {
    // Without an explicit message, show the default text for a skippable or a mandatory update
    val formattedMessage = message.ifEmpty {
        // For example, an empty message with isSkippable false shows the required-update text,
        // while any non-empty message is shown unchanged whatever the flag is.
        if (isSkippable) stringResource(Res.string.update_message_optional) else stringResource(Res.string.update_message_required)
    }
    // SpaceBetween pins the button group to the bottom. The caller's modifier comes first in the
    // chain, so its size constraints bound the background and the padding.
    Column(
        modifier
            .background(ClientOrderComponent.colors.background)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this block all the height the buttons leave free, and Center keeps the
        // image and texts vertically centred within it.
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null contentDescription, accessibility services treat the illustration as
            // decorative.
            Image(painterResource(R.drawable.update_illustration), contentDescription = null)
            Spacer(modifier = Modifier.height(16.dp))
            // The testTag strings here and on the buttons are the handles UI tests use to find
            // each element.
            Text(
                stringResource(Res.string.update_title),
                Modifier.testTag("UpdateScreen_Text_Title"),
                color = ClientOrderComponent.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = ClientOrderComponent.typography.title
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                formattedMessage,
                Modifier.testTag("UpdateScreen_Text_Message"),
                color = ClientOrderComponent.colors.textPrimary,
                textAlign = TextAlign.Center,
                style = ClientOrderComponent.typography.body
            )
        }
        setupButtons(isSkippable, onSkipClick, onUpdateClick)
    }
}

@Composable
private fun setupButtons(
    isSkippable: Boolean,
    onSkipClick: (() -> Unit)?,
    onUpdateClick: (() -> Unit)?
) {
    Column {
        Button(
            onClick = { onUpdateClick?.invoke() },
            Modifier.fillMaxWidth().testTag("UpdateScreen_Button_Update"),
            buttonStyle = ButtonDefaults.INSTANCE.getPrimaryStyle(currentComposer, 0),
            label = stringResource(Res.string.update_button)
        )
        // When isSkippable is false, neither the spacer nor the skip button is composed, so
        // UpdateScreen_Button_Skip is absent and onSkipClick is never called.
        if (isSkippable) {
            Spacer(modifier = Modifier.height(16.dp))
            Button(
                onClick = { onSkipClick?.invoke() },
                Modifier.fillMaxWidth().testTag("UpdateScreen_Button_Skip"),
                buttonStyle = ButtonDefaults.INSTANCE.getSecondaryStyle(currentComposer, 0),
                label = stringResource(Res.string.skip_button)
            )
        }
    }
}
