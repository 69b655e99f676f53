package web;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class AuthorizationDimens {
    public static final int code_input = R.layout.code_input;
    public static final int custom_host_add_dialog = R.layout.custom_host_add_dialog;
    public static final int enterCodeLayout = R.layout.authorization_enter_code_fragment;
    public static final int layoutRes = R.layout.layout_res;
    public static final int list_buttons = R.layout.list_buttons;
    public static final int loader_button = R.layout.loader_button;
    public static final int onboarding_dialog = R.layout.onboarding_dialog;
    public static final int resendCodeLayout = R.layout.loader_button;
    public static final int scroll_form = R.layout.scroll_form;
    public static final int serverHostItem = R.layout.server_host_item;
    public static final int status_sheet = R.layout.status_sheet;

    private AuthorizationDimens() {}
}
