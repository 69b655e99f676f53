package app.ui.theme;

import Ri.a_2;
import Ri.b_2;

import org.jetbrains.annotations.NotNull;

public enum ThemeColor {
    BRAND,
    BRAND_INVERSE,
    SECONDARY,
    SECONDARY_INVERSE,
    ACCENT,
    ACCENT_INVERSE,
    ERROR,
    ERROR_INVERSE,
    WARNING,
    AIR_DARK,
    SAND,
    AIR,
    PRIMARY;

    @NotNull
    public static a_2<ThemeColor> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values() after the constants exist. Entry order follows declaration order,
     * so reordering the constants reorders the entries.
     */
    private static final a_2 $ENTRIES = b_2.a(values());
}
