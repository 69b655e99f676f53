package ru.alneria.sdk.routing

/**
 * Пакет с макрографом дорог.
 */
class RoadMacroGraph internal constructor(nativePtr: Long) : ru.alneria.sdk.update.Package(nativePtr) {
    /**
     * Adds no members, so all behaviour comes from Package on the same native handle.
     */
    companion object
}
