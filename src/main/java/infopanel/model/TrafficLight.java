package infopanel.model;

import Ri.a_2;
import Ri.b_2;

import org.jetbrains.annotations.NotNull;

public enum TrafficLight {
    RED,
    YELLOW,
    GREEN;

    /**
     * Built once, when the enum class initializes, from values().
     */
    private static final a_2 entries = b_2.a(values());

    @NotNull
    public static a_2 getEntries() {
        return entries;
    }
}
