/*
 * Converts between KClass and Class through the Kotlin runtime's internal reflection types. The
 * unchecked casts this needs are why the warning is suppressed file-wide. javaObjectType differs
 * from java only for primitive classes, for which it returns the boxed wrapper.
 */
@file:Suppress("UNCHECKED_CAST")

package app.util.classmap

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlin.jvm.java as jvmClass

/**
 * Throws ClassCastException for any KClass that is not a ClassBasedDeclarationContainer.
 */
inline val <T : Any> KClass<T>.java: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>

inline val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        if (!jClass.isPrimitive) {
            return jClass as Class<T>
        }
        // Primitive classes are mapped to their boxed counterparts
        val boxedClass = when (jClass.name) {
            "double" -> java.lang.Double::class.jvmClass
            "int" -> java.lang.Integer::class.jvmClass
            "byte" -> java.lang.Byte::class.jvmClass
            "char" -> java.lang.Character::class.jvmClass
            "long" -> java.lang.Long::class.jvmClass
            "void" -> java.lang.Void::class.jvmClass
            "boolean" -> java.lang.Boolean::class.jvmClass
            "float" -> java.lang.Float::class.jvmClass
            "short" -> java.lang.Short::class.jvmClass
            else -> jClass
        }
        return boxedClass as Class<T>
    }

inline val <T : Any> Class<T>.kotlin: KClass<T>
    @JvmName("getKotlinClass")
    get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
