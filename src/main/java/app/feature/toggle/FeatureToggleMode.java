package app.feature.toggle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Режим работы для фича тоглов
 */
public enum FeatureToggleMode {
    SERVER, // значение с сервера
    ENABLED, // всегда фича включена
    DISABLED; // всегда фича выключена

    @NotNull
    private static final EnumEntries<FeatureToggleMode> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FeatureToggleMode> getEntries() {
        return entries;
    }
}
