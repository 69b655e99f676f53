package y3;

import androidx.core.math.MathUtils;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public class CompatPaint extends Paint {
    public CompatPaint() {}

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int alpha) {
        if (Build.VERSION.SDK_INT < 30) {
            // Before API 30 the alpha is written into the color directly, keeping its RGB part.
            int color = getColor();
            // The top byte takes the value from MathUtils.c, and the low 24 bits keep the RGB. For
            // example, color 0x80FF0000 with 0xFF gives 0xFFFF0000.
            setColor(MathUtils.clamp(alpha, 0, 255) << 24 | color & 0xffffff);
        } else {
            super.setAlpha(MathUtils.clamp(alpha, 0, 255));
        }
    }

    @Override
    public void setTextLocales(LocaleList list) {}
}
