package y3;

import K3.j_2;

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
            // The top byte takes the value from j_2.c, and the low 24 bits keep the RGB. For
            // example, color 0x80FF0000 with 0xFF gives 0xFFFF0000.
            setColor(j_2.c(alpha, 0, 255) << 24 | color & 0xffffff);
        } else {
            super.setAlpha(j_2.c(alpha, 0, 255));
        }
    }

    @Override
    public void setTextLocales(LocaleList list) {}
}
