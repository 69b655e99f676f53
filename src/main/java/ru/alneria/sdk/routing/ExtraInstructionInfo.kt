/*
 * Wraps exactly one of seventeen route instruction detail types as a tagged union. The instance is
 * kept in value, and a Byte tag in index records which public constructor built it. Each public
 * constructor fixes a tag from 0 to 16, and every as-getter, is-check and match branch reads that
 * same tag to decide how to treat value. Callers can test an is-property, read a nullable
 * as-property, or pass match one lambda per variant to get a single result. Equality and hashing
 * combine tag and value.
 */
package ru.alneria.sdk.routing

/**
 * The primary constructor is private, so index can only be set by the secondary constructors
 * below. That keeps the tag and the runtime type of value in step, which the casts in the getters
 * and in match rely on. A new variant needs a new constructor with its own tag, plus as-, is- and
 * match entries that use the same number.
 */
class ExtraInstructionInfo private constructor(val value: Any?,
                                               private val index: Byte) {

    /**
     * Начало участка маршрута для велосипеда.
     */
    constructor(bicycleStart: BicycleInstructionStart) : this(bicycleStart, 0)
    /**
     * Окончание участка маршрута для велосипеда.
     */
    constructor(bicycleFinish: BicycleInstructionFinish) : this(bicycleFinish, 1)
    /**
     * Переезд через пересечения на велосипеде.
     */
    constructor(bicycleCrossroad: BicycleInstructionCrossroad) : this(bicycleCrossroad, 2)
    /**
     * Начало участка маршрута на автомобиле.
     */
    constructor(carStart: CarInstructionStart) : this(carStart, 3)
    /**
     * Окончание участка маршрута на автомобиле.
     */
    constructor(carFinish: CarInstructionFinish) : this(carFinish, 4)
    /**
     * Поворот на участке маршрута на автомобиле.
     */
    constructor(carCrossroad: CarInstructionCrossroad) : this(carCrossroad, 5)
    /**
     * Проезд по кольцу.
     */
    constructor(carRoundabout: CarInstructionRoundabout) : this(carRoundabout, 6)
    /**
     * Разворот на автомобиле.
     */
    constructor(carUturn: CarInstructionUTurn) : this(carUturn, 7)
    /**
     * Начало участка маршрута для пешехода.
     */
    constructor(pedestrianStart: PedestrianInstructionStart) : this(pedestrianStart, 8)
    /**
     * Окончание участка маршрута для пешехода.
     */
    constructor(pedestrianFinish: PedestrianInstructionFinish) : this(pedestrianFinish, 9)
    /**
     * Поворот на участке маршрута для пешехода.
     */
    constructor(pedestrianCrossroad: PedestrianInstructionCrossroad) : this(pedestrianCrossroad, 10)
    /**
     * Смена надземного уровня на участке маршрута для пешехода.
     */
    constructor(pedestrianIndoorFloorChange: PedestrianInstructionIndoorFloorChange) : this(pedestrianIndoorFloorChange, 11)
    /**
     * Вход в здание на участке маршрута для пешехода.
     */
    constructor(pedestrianIndoorEnter: PedestrianInstructionIndoorEnter) : this(pedestrianIndoorEnter, 12)
    /**
     * Выход из здания на участке маршрута для пешехода.
     */
    constructor(pedestrianIndoorExit: PedestrianInstructionIndoorExit) : this(pedestrianIndoorExit, 13)
    /**
     * Начало участка маршрута для самоката.
     */
    constructor(scooterStart: ScooterInstructionStart) : this(scooterStart, 14)
    /**
     * Окончание участка маршрута для самоката.
     */
    constructor(scooterFinish: ScooterInstructionFinish) : this(scooterFinish, 15)
    /**
     * Переезд через пересечения на самокате.
     */
    constructor(scooterCrossroad: ScooterInstructionCrossroad) : this(scooterCrossroad, 16)


    /**
     * Returns value cast to the variant's type only when the tag is 0, otherwise null. For
     * example, an instance built from a CarInstructionStart has tag 3, so this getter gives null
     * while asCarStart gives the object. Each as-getter below repeats this pattern with its own
     * tag.
     */
    val asBicycleStart: BicycleInstructionStart?
        get() = if (index.toInt() == 0) value as BicycleInstructionStart else null

    val asBicycleFinish: BicycleInstructionFinish?
        get() = if (index.toInt() == 1) value as BicycleInstructionFinish else null

    val asBicycleCrossroad: BicycleInstructionCrossroad?
        get() = if (index.toInt() == 2) value as BicycleInstructionCrossroad else null

    val asCarStart: CarInstructionStart?
        get() = if (index.toInt() == 3) value as CarInstructionStart else null

    val asCarFinish: CarInstructionFinish?
        get() = if (index.toInt() == 4) value as CarInstructionFinish else null

    val asCarCrossroad: CarInstructionCrossroad?
        get() = if (index.toInt() == 5) value as CarInstructionCrossroad else null

    val asCarRoundabout: CarInstructionRoundabout?
        get() = if (index.toInt() == 6) value as CarInstructionRoundabout else null

    val asCarUturn: CarInstructionUTurn?
        get() = if (index.toInt() == 7) value as CarInstructionUTurn else null

    val asPedestrianStart: PedestrianInstructionStart?
        get() = if (index.toInt() == 8) value as PedestrianInstructionStart else null

    val asPedestrianFinish: PedestrianInstructionFinish?
        get() = if (index.toInt() == 9) value as PedestrianInstructionFinish else null

    val asPedestrianCrossroad: PedestrianInstructionCrossroad?
        get() = if (index.toInt() == 10) value as PedestrianInstructionCrossroad else null

    val asPedestrianIndoorFloorChange: PedestrianInstructionIndoorFloorChange?
        get() = if (index.toInt() == 11) value as PedestrianInstructionIndoorFloorChange else null

    val asPedestrianIndoorEnter: PedestrianInstructionIndoorEnter?
        get() = if (index.toInt() == 12) value as PedestrianInstructionIndoorEnter else null

    val asPedestrianIndoorExit: PedestrianInstructionIndoorExit?
        get() = if (index.toInt() == 13) value as PedestrianInstructionIndoorExit else null

    val asScooterStart: ScooterInstructionStart?
        get() = if (index.toInt() == 14) value as ScooterInstructionStart else null

    val asScooterFinish: ScooterInstructionFinish?
        get() = if (index.toInt() == 15) value as ScooterInstructionFinish else null

    /**
     * Tag 16 is the highest one any constructor assigns. The numbering in the as-getters,
     * is-checks and match must stay identical to the constructor numbering, because a mismatch
     * would make a cast throw ClassCastException.
     */
    val asScooterCrossroad: ScooterInstructionCrossroad?
        get() = if (index.toInt() == 16) value as ScooterInstructionCrossroad else null


    /**
     * Each is-property compares only the tag and never reads value. For any instance built by the
     * constructors, exactly one of the seventeen is true.
     */
    val isBicycleStart: Boolean
        get() = (index.toInt() == 0)

    val isBicycleFinish: Boolean
        get() = (index.toInt() == 1)

    val isBicycleCrossroad: Boolean
        get() = (index.toInt() == 2)

    val isCarStart: Boolean
        get() = (index.toInt() == 3)

    val isCarFinish: Boolean
        get() = (index.toInt() == 4)

    val isCarCrossroad: Boolean
        get() = (index.toInt() == 5)

    val isCarRoundabout: Boolean
        get() = (index.toInt() == 6)

    val isCarUturn: Boolean
        get() = (index.toInt() == 7)

    val isPedestrianStart: Boolean
        get() = (index.toInt() == 8)

    val isPedestrianFinish: Boolean
        get() = (index.toInt() == 9)

    val isPedestrianCrossroad: Boolean
        get() = (index.toInt() == 10)

    val isPedestrianIndoorFloorChange: Boolean
        get() = (index.toInt() == 11)

    val isPedestrianIndoorEnter: Boolean
        get() = (index.toInt() == 12)

    val isPedestrianIndoorExit: Boolean
        get() = (index.toInt() == 13)

    val isScooterStart: Boolean
        get() = (index.toInt() == 14)

    val isScooterFinish: Boolean
        get() = (index.toInt() == 15)

    val isScooterCrossroad: Boolean
        get() = (index.toInt() == 16)


    /**
     * Calls exactly one of the seventeen lambdas, chosen by the tag, and returns its result. Every
     * handler is a required parameter, so callers must supply all of them even if they care about
     * only one variant.
     */
    fun <T> match(bicycleStart: (f0: BicycleInstructionStart) -> T,
                  bicycleFinish: (f0: BicycleInstructionFinish) -> T,
                  bicycleCrossroad: (f0: BicycleInstructionCrossroad) -> T,
                  carStart: (f0: CarInstructionStart) -> T,
                  carFinish: (f0: CarInstructionFinish) -> T,
                  carCrossroad: (f0: CarInstructionCrossroad) -> T,
                  carRoundabout: (f0: CarInstructionRoundabout) -> T,
                  carUturn: (f0: CarInstructionUTurn) -> T,
                  pedestrianStart: (f0: PedestrianInstructionStart) -> T,
                  pedestrianFinish: (f0: PedestrianInstructionFinish) -> T,
                  pedestrianCrossroad: (f0: PedestrianInstructionCrossroad) -> T,
                  pedestrianIndoorFloorChange: (f0: PedestrianInstructionIndoorFloorChange) -> T,
                  pedestrianIndoorEnter: (f0: PedestrianInstructionIndoorEnter) -> T,
                  pedestrianIndoorExit: (f0: PedestrianInstructionIndoorExit) -> T,
                  scooterStart: (f0: ScooterInstructionStart) -> T,
                  scooterFinish: (f0: ScooterInstructionFinish) -> T,
                  scooterCrossroad: (f0: ScooterInstructionCrossroad) -> T): T {
        // The Byte tag is widened to Int for comparison with the Int literals in the branches. The
        // tag picks both the handler and the cast: for example, tag 6 casts value to
        // CarInstructionRoundabout and passes it to carRoundabout.
        return when (this.index.toInt()) {
            0 -> bicycleStart(value as BicycleInstructionStart)
            1 -> bicycleFinish(value as BicycleInstructionFinish)
            2 -> bicycleCrossroad(value as BicycleInstructionCrossroad)
            3 -> carStart(value as CarInstructionStart)
            4 -> carFinish(value as CarInstructionFinish)
            5 -> carCrossroad(value as CarInstructionCrossroad)
            6 -> carRoundabout(value as CarInstructionRoundabout)
            7 -> carUturn(value as CarInstructionUTurn)
            8 -> pedestrianStart(value as PedestrianInstructionStart)
            9 -> pedestrianFinish(value as PedestrianInstructionFinish)
            10 -> pedestrianCrossroad(value as PedestrianInstructionCrossroad)
            11 -> pedestrianIndoorFloorChange(value as PedestrianInstructionIndoorFloorChange)
            12 -> pedestrianIndoorEnter(value as PedestrianInstructionIndoorEnter)
            13 -> pedestrianIndoorExit(value as PedestrianInstructionIndoorExit)
            14 -> scooterStart(value as ScooterInstructionStart)
            15 -> scooterFinish(value as ScooterInstructionFinish)
            16 -> scooterCrossroad(value as ScooterInstructionCrossroad)
            else -> throw RuntimeException("Invalid variant index")
        }
    }


    /**
     * The text shows only value's own toString and not the tag, so two variants whose values print
     * alike look the same.
     */
    override fun toString(): String = "ExtraInstructionInfo($value)"

    override fun equals(other: Any?): Boolean {
        // A reference check comes first. Otherwise both the tag and value must match, and value is
        // compared with its own equals.
        return this === other || other is ExtraInstructionInfo && index == other.index && value == other.value
    }

    /**
     * The Byte tag is widened to Int before the multiplication, and a null value contributes 0.
     * For tag 5 and a value that hashes to 100, the result is 5 * 31 + 100 = 255. Equal wrappers
     * share tag and value, so they always get the same hash.
     */
    override fun hashCode(): Int = index * 31 + (value?.hashCode() ?: 0)

    /**
     * The empty companion object lets extension functions be declared on it and called as
     * ExtraInstructionInfo.name(...).
     */
    companion object
}
