package cities

/** Kind of a row in the city list: a city, or the loading, empty and error states of the list. */
enum class CityItemType {
    DATA,
    LOADING,
    EMPTY,
    ERROR,
}
