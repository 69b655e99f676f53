// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): enumerations the engine reports and takes; the SDK's Kotlin code switches on them.
package ru.alneria.sdk.traffic

enum class TrafficControlStatus {
    HIDDEN,
    LOADING,
    ENABLED,
    DISABLED,
}
