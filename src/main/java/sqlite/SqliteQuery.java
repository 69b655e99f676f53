package sqlite;

/**
 * Интерфейс запроса, где будет составлен его оператор и связанные с ним аргументы.
 */
public interface SqliteQuery {
    /**
     * Получить SQL от запроса.
     *
     * @return SQL.
     */
    String getSql();

    /**
     * Привязывает аргументы запроса к объекту SqliteProgram.
     *
     * @param sqliteProgram объект, к которому привязываются аргументы.
     */
    void bindTo(SqliteProgram sqliteProgram);
}
