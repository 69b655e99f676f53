package sqlite;

/**
 * Скомпилированный оператор SQL.
 */
public interface SqliteStatement extends SqliteProgram {
    /**
     * Выполняет этот оператор SQL и возвращает количество затронутых строк.
     */
    int executeUpdateDelete();

    /**
     * Выполняет этот оператор SQL и возвращает идентификатор вставленной строки.
     */
    long executeInsert();
}
