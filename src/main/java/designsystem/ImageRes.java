package designsystem;

import com.obsazo.taxi.rides.R;

/**
 * Resource ids under the names the code here uses (an R substitute): each points at its entry in R.
 */
public final class ImageRes {
    public static final int imagePlaceholder = R.drawable.image_placeholder;

    private ImageRes() {}
}
