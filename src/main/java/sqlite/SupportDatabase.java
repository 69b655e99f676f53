package sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

/**
 * Базовый интерфейс для взаимодействия с базой данных.
 */
public interface SupportDatabase extends Closeable {

    /**
     * Whether the calling thread holds the database lock.
     */
    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    String getDatabaseName();

    /**
     * The returned statement is Closeable through SqliteProgram, so the caller must close it when
     * done.
     */
    SqliteStatement compileStatement(String sql);

    /**
     * The signal lets the caller abort a running query.
     */
    Cursor queryWithCancellation(SqliteQuery query, CancellationSignal cancellationSignal);

    /**
     * Запускает новую транзакцию.
     *
     * @see #endTransaction()
     */
    void beginTransaction();

    /**
     * Must be paired with endTransaction() in the same way as beginTransaction().
     */
    void beginTransactionNonExclusive();

    /**
     * Завершает текущую транзакцию.
     *
     * @see #beginTransaction()
     * @see #setTransactionSuccessful()
     * @see #inTransaction()
     */
    void endTransaction();

    List getAttachedDatabases();

    void setLocale(String locale);

    Cursor query(String query);

    /**
     * Отмечает текущую транзакцию как успешную.
     *
     * @see #endTransaction()
     */
    void setTransactionSuccessful();

    /**
     * Проверяет, открыта ли транзакция.
     *
     * @return true, если открыта транзакция.
     */
    boolean inTransaction();

    /**
     * The query supplies its own SQL and binds its arguments through bindTo.
     */
    Cursor query(SqliteQuery query);

    void execSQL(String sql, Object[] name);


    /**
     * Обновляет строки таблицы.
     *
     * @param table             таблица для обновления.
     * @param conflictAlgorithm алгоритм разрешения конфликтов.
     * @param values            новые значения.
     * @param whereClause       условие WHERE.
     * @param whereArgs         аргументы условия.
     * @return количество обновлённых строк.
     */
    int update(String table, int conflictAlgorithm,
                       ContentValues values, String whereClause,
               Object[] whereArgs);
}
