package xj;

import org.jetbrains.annotations.NotNull;

public enum DiscriminatorMode {
    NONE,
    ALL_JSON_OBJECTS,
    POLYMORPHIC;

    /**
     * Built once from values(); every call to getEntries returns this same instance.
     */
    private static final Ri.a_2 $ENTRIES = Ri.b_2.a(values());

    @NotNull
    public static Ri.a_2 getEntries() {
        return $ENTRIES;
    }
}
