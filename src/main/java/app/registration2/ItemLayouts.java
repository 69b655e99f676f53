/*
 * Gives each layout of the registration screens a camel-case constant copied from R.layout, so
 * code here refers to ItemLayouts.regNameFragment instead of R.layout.reg_name_fragment. The class
 * only holds constants and cannot be instantiated.
 */
package app.registration2;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ItemLayouts {
    /**
     * Every value is read from R, so a renamed or removed layout file makes this line fail to
     * compile first.
     */
    public static final int bottomSheet = R.layout.bottom_sheet;
    public static final int cell = R.layout.cell;
    public static final int city = R.layout.city;
    public static final int dialogButtons = R.layout.dialog_buttons;
    public static final int editForm = R.layout.edit_form;
    public static final int empty = R.layout.empty;
    public static final int error = R.layout.error;
    public static final int inputForm = R.layout.input_form;
    public static final int loading = R.layout.loading;
    public static final int maskedInput = R.layout.masked_input;
    public static final int profileCard = R.layout.profile_card;
    /**
     * The reg* layouts are named after their files with an underscore before each capital, e.g.
     * regEmailResendFragment maps to reg_email_resend_fragment.
     */
    public static final int regAvatarFragment = R.layout.reg_avatar_fragment;
    public static final int regCityFragment = R.layout.reg_city_fragment;
    public static final int regEmailFragment = R.layout.reg_email_fragment;
    public static final int regEmailResendFragment = R.layout.reg_email_resend_fragment;
    public static final int regIdPassportFragment = R.layout.reg_id_passport_fragment;
    public static final int regIdPassportHelpDialog = R.layout.reg_id_passport_help_dialog;
    public static final int regModeFragment = R.layout.reg_mode_fragment;
    public static final int regNameFragment = R.layout.reg_name_fragment;
    public static final int regTermsOfUseFragment = R.layout.reg_terms_of_use_fragment;
    public static final int registrationFragment = R.layout.registration_fragment;
    public static final int scrollForm = R.layout.scroll_form;
    public static final int searchSheet = R.layout.search_sheet;
    public static final int status = R.layout.status;
    public static final int statusSheet = R.layout.status_sheet;
    public static final int summary = R.layout.summary;

    /**
     * Private so that no instance is made; all access goes through the static fields.
     */
    private ItemLayouts() {}
}
