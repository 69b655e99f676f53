package ru.alneria.sdk.routing

/**
 * Подтипы дорог.
 */
enum class RoadSubtype (val value: Int) {

    /** Отсутствует */
    NONE(0),

    /** Арка */
    ARCHWAY(1),

    /** Мост */
    BRIDGE(2),

    /** Пешеходный переход */
    CROSSWALK(3),

    /** Пешеходный мост */
    FOOTBRIDGE(4),

    /** Брод */
    FORD(5),

    /** Находится в зданиях */
    INDOOR(6),

    /** Наземный переход */
    OVERGROUND_CROSSING(7),

    /** Тропинка в парке */
    PARK_FOOTPATH(8),

    /** Дорожка в парке */
    PARK_PATH(9),

    /** Жилой район */
    RESIDENTIAL_AREA(10),

    /** Лестница вверх */
    STAIRWAY_UP(11),

    /** Лестница вниз */
    STAIRWAY_DOWN(12),

    /** Подземный переход метро */
    SUBWAY_CROSSING(13),

    /** Тоннель */
    TUNNEL(14),

    /** Подземный переход */
    UNDERPASS(15);

    /**
     * Codes are explicit, so value stays fixed if entries are reordered while ordinal would shift.
     * Convert through value, not ordinal.
     */
    companion object
}
