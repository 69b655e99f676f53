package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.platform.Locale

/**
 * Строитель запросов подсказок.
 */
public class SuggestQueryBuilder internal constructor(nativePtr: Long): NativeObject(nativePtr) {
    /**
     * Контруирует запрос подсказок.
     */
    public external fun build(): SuggestQuery

    /**
     * Устанавливает типы возвращаемых результатов.
     */
    public external fun setAllowedResultTypes(allowedResultTypes: List<SuggestedType>): SuggestQueryBuilder

    /**
     * Устанавливает ограничивающий прямоугольник в географических координатах.
     * Приоритет находящимся в нем объектам выдачи.
     */
    public external fun setAreaOfInterest(rect: GeoRect?): SuggestQueryBuilder

    /**
     * Устанавливает ограничение на количество результатов.
     */
    public external fun setLimit(limit: Int): SuggestQueryBuilder

    /**
     * Устанавливает язык ответа.
     */
    public external fun setLocale(locale: Locale?): SuggestQueryBuilder

    /**
     * Устанавливает, искать ли только поблизости.
     */
    public external fun setSearchNearby(searchNearby: Boolean): SuggestQueryBuilder

    /**
     * Устанавливает ограничивающий полигон в географических координатах.
     * Приоритет находящимся в нем объектам выдачи.
     */
    public external fun setSpatialRestriction(spatialRestriction: List<GeoPoint>?): SuggestQueryBuilder

    /**
     * Устанавливает тип бэкенда, выполняющего запрос.
     */
    public external fun setSuggestorType(suggestorType: SuggestorType): SuggestQueryBuilder

    /**
     * The constructor is internal, so these factories are the only way to get a builder. JvmStatic
     * lets Java call them on the class directly. Use fromQueryText to start a new query, or
     * fromQuery to adjust an existing SuggestQuery. Then chain the setters, each of which returns
     * a SuggestQueryBuilder, and finish with build.
     */
    public companion object {
        /**
         * Создает новый экземпляр SuggestQueryBuilder на основе предыдущего.
         */
        @JvmStatic
        public external fun fromQuery(query: SuggestQuery): SuggestQueryBuilder

        /**
         * Создает новый экземпляр SuggestQueryBuilder, с установленным текстом запроса.
         */
        @JvmStatic
        public external fun fromQueryText(queryText: String): SuggestQueryBuilder
    }
}
