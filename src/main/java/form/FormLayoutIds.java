package form;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class FormLayoutIds {
    public static final int formInputText = R.layout.form_input_text;
    public static final int formItemCardInfo = R.layout.form_item_card_info;

    private FormLayoutIds() {}
}
