package infopanel.model;

import kotlin.enums.EnumEntries;
import Ri.b_2;

import org.jetbrains.annotations.NotNull;

public enum TrafficLight {
    RED,
    YELLOW,
    GREEN;

    /**
     * Built once, when the enum class initializes, from values().
     */
    private static final EnumEntries entries = b_2.a(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
