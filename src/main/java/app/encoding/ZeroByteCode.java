/*
 * Enum of three constants, each carrying a fixed string value that getZeroByteValue returns.
 */
package app.encoding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ZeroByteCode {

    V1("49"),
    V2("50"),
    V3("51");

    /**
     * Built once at class initialization from values(), so the entries keep declaration order: V1,
     * V2, V3.
     */
    private final static EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final String zeroByteValue;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    @NotNull
    public final String getZeroByteValue() {
        return zeroByteValue;
    }

    private ZeroByteCode(String str) {
        zeroByteValue = str;
    }

}
