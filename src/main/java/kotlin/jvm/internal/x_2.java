/*
 * Wraps a Java class plus a module name, both null-checked in the constructor. equals and hashCode
 * look only at the wrapped class, never the module name. toString adds a note that Kotlin
 * reflection is unavailable.
 */
package kotlin.jvm.internal;

public final class x_2 implements h_2 {
    private final Class jClass;
    private final String moduleName;

    public x_2(Class jClass, String moduleName) {
        Intrinsics.checkNotNullParameter(jClass, "jClass");
        Intrinsics.checkNotNullParameter(moduleName, "moduleName");
        this.jClass = jClass;
        this.moduleName = moduleName;
    }

    @Override
    public Class c() {
        return this.jClass;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof x_2 && Intrinsics.d(c(), ((x_2)other).c());
    }

    @Override
    public int hashCode() {
        return this.c().hashCode();
    }

    @Override
    public String toString() {
        return this.c().toString() + " (Kotlin reflection is not available)";
    }
}
