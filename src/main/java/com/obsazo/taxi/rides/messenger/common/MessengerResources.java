/*
 * Holds fixed integer resource identifiers for the messenger API-hosts dialog, grouped into
 * layout, string and view-id holders. The binding classes pass the layout values to
 * LayoutInflater.inflate and the id values to child-view lookups.
 */
package com.obsazo.taxi.rides.messenger.common;

public final class MessengerResources {
  /**
   * The private constructors here and in each nested holder keep these constant holders from being
   * instantiated.
   */
  private MessengerResources() {
  }
  public static final class layout {
    public static final int messenger_api_host_item = 2131558743;
    public static final int messenger_chat_api_hosts_dialog = 2131558744;

    private layout() {
    }
  }
  public static final class string {
    public static final int messenger_api_hosts_dialog_close = 2131952563;
    public static final int messenger_api_hosts_dialog_custom_host_hint = 2131952564;
    public static final int messenger_api_hosts_dialog_custom_host_save = 2131952565;
    public static final int messenger_api_hosts_dialog_subtitle = 2131952566;
    public static final int messenger_api_hosts_dialog_title = 2131952567;

    private string() {
    }
  }
  /**
   * These values must match the ids in the inflated dialog layout, or the dialog binding throws
   * when a lookup comes back null.
   */
  public static final class MessengerIds {
    public static final int messenger_api_host_item_textview = 2131363210;
    public static final int messenger_api_hosts_dialog_close_button = 2131363211;
    public static final int messenger_api_hosts_dialog_custom_host_edittext = 2131363212;
    public static final int messenger_api_hosts_dialog_custom_host_save_button = 2131363213;
    public static final int messenger_api_hosts_dialog_recyclerview = 2131363214;
    public static final int messenger_api_hosts_dialog_subtitle_textview = 2131363215;

    private MessengerIds() {
    }
  }
}
