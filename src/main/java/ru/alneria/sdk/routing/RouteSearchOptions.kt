package ru.alneria.sdk.routing

/**
 * Holds exactly one of seven route option types. The value is stored untyped, and index records
 * which type it is. The constructor is private, so index and value are always set together, and
 * each index from 0 to 6 matches the runtime type of value. The is*, getAs* and match members all
 * rely on this pairing.
 */
class RouteSearchOptions private constructor(
    /**
     * \cond
     */
    val value: Any?,
    private val index: Byte
) {
    /**
     * \endcond
     */

    constructor(bicycle: BicycleRouteSearchOptions) : this(value = bicycle, index = 0)
    /**
     * Each variant has a fixed index, from bicycle 0 through truck 6. Changing a number means
     * changing the same number in the matching is* property, getAs* function and match branch.
     */
    constructor(car: CarRouteSearchOptions) : this(value = car, index = 1)
    constructor(pedestrian: PedestrianRouteSearchOptions) : this(value = pedestrian, index = 2)
    constructor(publicTransport: PublicTransportRouteSearchOptions) : this(value = publicTransport, index = 3)
    constructor(scooter: ScooterRouteSearchOptions) : this(value = scooter, index = 4)
    constructor(taxi: TaxiRouteSearchOptions) : this(value = taxi, index = 5)
    constructor(truck: TruckRouteSearchOptions) : this(value = truck, index = 6)

    /**
     * Возвращает true, если `RouteSearchOptions` содержит опции построения маршрута для BicycleRouteSearchOptions.
     */
    val isBicycle: Boolean get() = index == 0.toByte()

    /**
     * Возвращает true, если `RouteSearchOptions` содержит опции построения маршрута для CarRouteSearchOptions.
     */
    val isCar: Boolean get() = index == 1.toByte()

    /**
     * Возвращает true, если `RouteSearchOptions` содержит опции построения маршрута для PedestrianRouteSearchOptions.
     */
    val isPedestrian: Boolean get() = index == 2.toByte()

    /**
     * Возвращает true, если `RouteSearchOptions` содержит опции построения маршрута для PublicTransportRouteSearchOptions.
     */
    val isPublicTransport: Boolean get() = index == 3.toByte()

    /**
     * Возвращает true, если `RouteSearchOptions` содержит опции построения маршрута для ScooterRouteSearchOptions.
     */
    val isScooter: Boolean get() = index == 4.toByte()

    /**
     * Возвращает true, если `RouteSearchOptions` содержит опции построения маршрута для TaxiRouteSearchOptions.
     */
    val isTaxi: Boolean get() = index == 5.toByte()

    /**
     * Возвращает true, если `RouteSearchOptions` содержит опции построения маршрута для TruckRouteSearchOptions.
     */
    val isTruck: Boolean get() = index == 6.toByte()

    /**
     * Реализация механизма pattern-matching по вариантам класса.
     *
     * Особенности:
     * * Позволяет обрабатывать все возможные варианты класса без приведений.
     * * Кидает RuntimeException при недопустимом индексе варианта.
     *
     * @param bicycle функция матчинга для BicycleRouteSearchOptions.
     * @param car функция матчинга для CarRouteSearchOptions.
     * @param pedestrian функция матчинга для PedestrianRouteSearchOptions.
     * @param publicTransport функция матчинга для PublicTransportRouteSearchOptions.
     * @param scooter функция матчинга для ScooterRouteSearchOptions.
     * @param taxi функция матчинга для TaxiRouteSearchOptions.
     * @param truck функция матчинга для TruckRouteSearchOptions.
     */
    fun <T> match(
        bicycle: (value: BicycleRouteSearchOptions) -> T,
        car: (value: CarRouteSearchOptions) -> T,
        pedestrian: (value: PedestrianRouteSearchOptions) -> T,
        publicTransport: (value: PublicTransportRouteSearchOptions) -> T,
        scooter: (value: ScooterRouteSearchOptions) -> T,
        taxi: (value: TaxiRouteSearchOptions) -> T,
        truck: (value: TruckRouteSearchOptions) -> T
    ): T {
        // The casts cannot fail while the constructors keep index and value paired. No constructor
        // produces an index outside 0..6, so the else branch is reached only if a variant is added
        // without a branch here.
        return when (index.toInt()) {
            0 -> bicycle(value as BicycleRouteSearchOptions)
            1 -> car(value as CarRouteSearchOptions)
            2 -> pedestrian(value as PedestrianRouteSearchOptions)
            3 -> publicTransport(value as PublicTransportRouteSearchOptions)
            4 -> scooter(value as ScooterRouteSearchOptions)
            5 -> taxi(value as TaxiRouteSearchOptions)
            6 -> truck(value as TruckRouteSearchOptions)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    /**
     * Возвращает `BicycleRouteSearchOptions`, если `RouteSearchOptions` содержит опции построения маршрута для велосипеда, `null` в противном случае.
     */
    fun getAsBicycle(): BicycleRouteSearchOptions? = if (index == 0.toByte()) value as BicycleRouteSearchOptions? else null

    /**
     * Возвращает `CarRouteSearchOptions`, если `RouteSearchOptions` содержит опции построения маршрута для автомобиля, `null` в противном случае.
     */
    fun getAsCar(): CarRouteSearchOptions? = if (index == 1.toByte()) value as CarRouteSearchOptions? else null

    /**
     * Возвращает `PedestrianRouteSearchOptions`, если `RouteSearchOptions` содержит опции построения маршрута для пешехода, `null` в противном случае.
     */
    fun getAsPedestrian(): PedestrianRouteSearchOptions? = if (index == 2.toByte()) value as PedestrianRouteSearchOptions? else null

    /**
     * Возвращает `PublicTransportRouteSearchOptions`, если `RouteSearchOptions` содержит опции построения маршрута для общественного транспорта, `null` в противном случае.
     */
    fun getAsPublicTransport(): PublicTransportRouteSearchOptions? = if (index == 3.toByte()) value as PublicTransportRouteSearchOptions? else null

    /**
     * Возвращает `ScooterRouteSearchOptions`, если `RouteSearchOptions` содержит опции построения маршрута для самоката, `null` в противном случае.
     */
    fun getAsScooter(): ScooterRouteSearchOptions? = if (index == 4.toByte()) value as ScooterRouteSearchOptions? else null

    /**
     * Возвращает `TaxiRouteSearchOptions`, если `RouteSearchOptions` содержит опции построения маршрута для такси, `null` в противном случае.
     */
    fun getAsTaxi(): TaxiRouteSearchOptions? = if (index == 5.toByte()) value as TaxiRouteSearchOptions? else null

    /**
     * Возвращает `TruckRouteSearchOptions`, если `RouteSearchOptions` содержит опции построения маршрута для грузовика, `null` в противном случае.
     */
    fun getAsTruck(): TruckRouteSearchOptions? = if (index == 6.toByte()) value as TruckRouteSearchOptions? else null

    /**
     * \cond
     */
    override fun equals(other: Any?): Boolean {
        // Identity check returns early before any field comparison.
        if (this === other) {
            return true
        }

        if (other !is RouteSearchOptions) {
            return false
        }

        // Both the variant index and the held value must match. Value equality is delegated to the
        // variant type's own equals.
        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination, consistent with equals. For example, index 1
        // with a value hash of 10 gives 31 * 1 + 10 = 41.
        var result = index.toInt()
        // A null value contributes 0 to the hash.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints only the held value, so the variant shows through the value's own toString.
     */
    override fun toString(): String = "RouteSearchOptions($value)"
    /**
     * \endcond
     */

    companion object
}
