package app.resources2;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class IdResources {
    public static final int order_type_image = R.id.order_type_image;
    public static final int order_type_image_highlight = R.id.order_type_image_highlight;
    public static final int order_type_new = R.id.order_type_new;
    public static final int order_type_new_label = R.id.order_type_new_label;
    public static final int order_type_selection = R.id.order_type_selection;
    public static final int order_type_text = R.id.order_type_text;

    private IdResources() {}
}
