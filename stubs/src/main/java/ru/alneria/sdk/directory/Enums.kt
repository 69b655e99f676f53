// Stand-in for the map SDK's native engine (a renderer, not rebuilt here): enumerations the engine reports and takes; the SDK's Kotlin code switches on them.
package ru.alneria.sdk.directory

enum class ChangeType {
    ITEMS_ADDED,
    ITEMS_REMOVED,
    CLEARED,
}

enum class ObjectType {
    UNKNOWN,
    BRANCH,
    BUILDING,
    ROUTE,
    PARKING,
    STATION,
    ATTRACTION,
    ADM_DIV,
    CROSSROAD,
    COORDINATES,
}

enum class SearchHistoryFilter {
    DIRECTORY_OBJECT,
    SEARCH_QUERY,
}

enum class SortingType {
    BY_RELEVANCE,
    BY_DISTANCE,
    BY_RATING,
}

enum class SuggestedType {
    OBJECT,
    SEARCH_QUERY,
    RUBRIC,
}

enum class SuggestorType {
    DEFAULT,
    ROUTE_ENDPOINT,
    ORGANIZATION,
}

enum class WidgetType {
    UNKNOWN,
    FILTER,
}

enum class SearchType {
    DEFAULT,
    ONLINE,
    OFFLINE,
}
