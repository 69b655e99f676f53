/*
 * Defines the one-off command that tells the locale screen to recreate itself.
 */
package app.locale2

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

internal sealed class LocaleViewCommand : ViewCommand {
    object RecreateScreen : LocaleViewCommand()
}
