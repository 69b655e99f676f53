package support.chat.state;

import com.obsazo.taxi.rides.feature.support_chat.common.ui.unavailable.SupportChatUnavailableViewModel;

/**
 * SupportChatUnavailableViewModel's assisted factory, as Dagger writes one. The view model takes
 * no injected dependencies: title and subtitle are both supplied per call.
 */
public final class UnavailableStateFactory {
  public UnavailableStateFactory() {
  }

  public static UnavailableStateFactory create() {
    return new UnavailableStateFactory();
  }

  public static SupportChatUnavailableViewModel newInstance(String title, String subTitle) {
    return new SupportChatUnavailableViewModel(title, subTitle);
  }

  /**
   * title and subTitle are both Strings, so swapping them at a call site still compiles.
   */
  public SupportChatUnavailableViewModel get(String title, String subTitle) {
    return newInstance(title, subTitle);
  }
}
