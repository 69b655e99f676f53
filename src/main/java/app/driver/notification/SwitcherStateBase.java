package app.driver.notification;

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand;

/**
 * Base of the notification settings screen's commands (LoadingCommand, SwitcherState). It holds no
 * state; each subclass passes null as the constructor's argument.
 */
public abstract class SwitcherStateBase implements ViewCommand {
    protected SwitcherStateBase(Object marker) {
    }
}
