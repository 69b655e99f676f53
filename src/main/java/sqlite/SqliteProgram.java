package sqlite;

import java.io.Closeable;

/**
 * Оператор SQL, к параметрам которого можно привязывать значения
 * с помощью методов {@code bind}.
 */
public interface SqliteProgram extends Closeable {
    /**
     * Привязывает значение {@code NULL} в качестве параметра запроса.
     *
     * @param index индекс параметра.
     */
    void bindNull(int index);

    /**
     * Привязывает значение {@code long} в качестве параметра запроса.
     *
     * @param index индекс параметра.
     * @param value значение, подлежащее привязке к параметру.
     */
    void bindLong(int index, long value);

    /**
     * Привязывает значение {@code double} в качестве параметра запроса.
     *
     * @param index индекс параметра.
     * @param value значение, подлежащее привязке к параметру.
     */
    void bindDouble(int index, double value);

    /**
     * Привязывает значение {@code String} в качестве параметра запроса.
     *
     * @param index индекс параметра.
     * @param value значение, подлежащее привязке к параметру.
     */
    void bindString(int index, String value);
    /**
     * Привязывает значение {@code byte[]} в качестве параметра запроса.
     *
     * @param index индекс параметра.
     * @param value значение, подлежащее привязке к параметру.
     */
    void bindBlob(int index, byte[] value);
}
