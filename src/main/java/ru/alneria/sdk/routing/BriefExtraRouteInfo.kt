/*
 * Tagged union that holds one brief route info out of five transport kinds, with a private byte
 * index recording which constructor built it. The public constructors fix the index from 0 to 4.
 * The is/as accessors and match all branch on that index and cast value to the matching type.
 * equals and hashCode combine index and value, so two instances are equal only when both the
 * variant and the wrapped info match.
 */
package ru.alneria.sdk.routing

/**
 * Private, so index and the runtime type of value always agree and the casts below cannot fail for
 * instances built through the public constructors.
 */
class BriefExtraRouteInfo private constructor(val value: Any?, private val index: Byte){
    constructor(bicycle: BicycleBriefRouteInfo): this(bicycle, 0)
    constructor(car: CarBriefRouteInfo): this(car, 1)
    constructor(pedestrian: PedestrianBriefRouteInfo): this(pedestrian, 2)
    constructor(publicTransport: PublicBriefRouteInfo): this(publicTransport, 3)
    constructor(scooter: ScooterBriefRouteInfo): this(scooter, 4)

    val isBicycle: Boolean get() = index == 0.toByte()

    val asBicycle: BicycleBriefRouteInfo? get() = if (index == 0.toByte()) { value as BicycleBriefRouteInfo } else { null }

    val isCar: Boolean get() = index == 1.toByte()

    val asCar: CarBriefRouteInfo? get() = if (index == 1.toByte()) { value as CarBriefRouteInfo } else { null }

    val isPedestrian: Boolean get() = index == 2.toByte()

    val asPedestrian: PedestrianBriefRouteInfo? get() = if (index == 2.toByte()) { value as PedestrianBriefRouteInfo } else { null }

    val isPublicTransport: Boolean get() = index == 3.toByte()

    val asPublicTransport: PublicBriefRouteInfo? get() = if (index == 3.toByte()) { value as PublicBriefRouteInfo } else { null }

    val isScooter: Boolean get() = index == 4.toByte()

    val asScooter: ScooterBriefRouteInfo? get() = if (index == 4.toByte()) { value as ScooterBriefRouteInfo } else { null }

    companion object {}

    override fun hashCode(): Int {
        // Example: index 2 with a value whose hash is 5 gives 2*31+5 = 67; a null value
        // contributes 0.
        return index * 31 + (value?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BriefExtraRouteInfo) return false
        if (index != other.index || value != other.value) return false
        return true
    }

    /**
     * Calls exactly one of the five handlers, chosen by index, and returns its result. Callers
     * must supply a handler for every variant, and the else branch is unreachable through the
     * public constructors.
     */
    fun <T> match(
            bicycle: (BicycleBriefRouteInfo) -> T,
            car: (CarBriefRouteInfo) -> T,
            pedestrian: (PedestrianBriefRouteInfo) -> T,
            publicTransport: (PublicBriefRouteInfo) -> T,
            scooter: (ScooterBriefRouteInfo) -> T): T =
            when(index) {
                0.toByte() -> bicycle(value as BicycleBriefRouteInfo)
                1.toByte() -> car(value as CarBriefRouteInfo)
                2.toByte() -> pedestrian(value as PedestrianBriefRouteInfo)
                3.toByte() -> publicTransport(value as PublicBriefRouteInfo)
                4.toByte() -> scooter(value as ScooterBriefRouteInfo)
                else -> throw RuntimeException("Invalid variant index")
            }

    override fun toString(): String = "BriefExtraRouteInfo($value)"
}
