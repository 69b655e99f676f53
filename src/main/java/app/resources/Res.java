package app.resources;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class Res {

    public static final class string {
        public static final int skip_button = R.string.skip_button;
        public static final int update_button = R.string.update_button;
        public static final int update_message_optional = R.string.update_message_optional;
        public static final int update_message_required = R.string.update_message_required;
        public static final int update_title = R.string.update_title;
        private string() {}
    }

    private Res() {}
}
