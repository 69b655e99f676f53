/*
 * Stores Action rows in the StreamAction table of a Room database and reads them back to drive
 * notifications. The constructor builds three reusable statements: an insert-or-replace for whole
 * entities, a delete keyed by an entity's id, and a delete keyed by a bare id. Write methods block
 * on the calling thread, each inside its own transaction. Read methods return RxJava Single or
 * Maybe sources that run their SQL only when subscribed. Every reader builds an Action the same
 * way: first the six-argument constructor, then the notification setters, with the actual
 * timestamp passed through the shared DateConverter.
 */
package app.action.dao;

import android.database.Cursor;

import com.obsazo.taxi.rides.core.database.entity.Action;

import app.util.date.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Single;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Readers share one row-mapping sequence. Any new column must be added to the insert SQL, to
 * bindValues, and to all three mapping loops, or it will be written but never read, or the
 * reverse.
 */
public final class ActionDao_Impl implements ActionRepository {
    /**
     * Converts between Date and the Long stored in the actual column. The insert binding and all
     * three readers use this one instance.
     */
    private final DateConverter converter = new DateConverter();
    /**
     * Every statement, cursor and transaction in this class runs against this database.
     */
    private final RoomDatabase database;

    /**
     * Created once here, so its compiled INSERT statement is reused across insertAction calls.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Only updateAction uses it. It deletes by id and writes no other column.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Backs removeActionById. acquire and release hand one compiled DELETE to each caller in turn.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Each adapter and statement only keeps the database reference here. Its SQL is compiled when
     * a statement is first acquired, not during construction.
     */
    public ActionDao_Impl(RoomDatabase database) {
        this.database = database;
        // Binds a whole Action into one INSERT. Column values are matched to placeholders purely
        // by position.
        this.insertionAdapter = new EntityInsertionAdapter<Action>(database) {
            @Override
            protected String createQuery() {
                // The thirteen placeholders are bound by index, so this column order must stay in
                // step with the indexes in bindValues. OR REPLACE makes a conflicting row be
                // replaced instead of failing the insert. Inserting an Action whose key matches a
                // stored row therefore overwrites that row.
                return "INSERT OR REPLACE INTO `StreamAction` (`id`,`module`,`name`,`data`,`mode`,`actual`,`notifId`,`notifTitle`,`notifTitle1`,`notifText`,`notifFullText`,`notifIconUrl`,`shown`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Action value) {
                // Delegates so that all positional binding lives in one helper.
                bindValues(statement, value);
            }

            // Each nullable getter is tested first and bound as SQL NULL rather than handing null
            // to bindString. Only id and shown are bound without a null check.
            protected void bindValues(SupportSQLiteStatement stmt, Action value) {
                stmt.bindLong(1, value.getId());
                if (value.getModule() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getModule());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getData() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getData());
                }
                if (value.getMode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMode());
                }

                // The Date goes through the converter. If that yields null, the column is stored
                // as NULL, and observeActiveActions will then skip the row because its query
                // requires actual IS NOT NULL.
                Long l = converter.toTimestamp(value.getActual());
                if (l == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, l);
                }
                if (value.getNotifId() == null) {
                    stmt.bindNull(7);
                } else {
                    // notifId is narrowed to its int value and then widened for bindLong. It is
                    // stored as a 32-bit number and read back with getInt.
                    stmt.bindLong(7, value.getNotifId().intValue());
                }
                if (value.getNotifTitle() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNotifTitle());
                }
                if (value.getNotifTitle1() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNotifTitle1());
                }
                if (value.getNotifText() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNotifText());
                }
                if (value.getNotifFullText() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNotifFullText());
                }
                if (value.getNotifIconUrl() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getNotifIconUrl());
                }
                // Stored as 1 for true and 0 for false. The readers treat any non-zero value as
                // true.
                boolean isShown = value.getShown();
                stmt.bindLong(13, isShown ? 1 : 0);
            }
        };
        // Builds a DELETE keyed only by the entity's id.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Action>(database) {
            @Override
            protected String createQuery() {
                // Only the id placeholder is bound, so every other field of the passed Action is
                // ignored when deleting.
                return "DELETE FROM `StreamAction` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Action
                    value) {
                // bindAction puts the entity's id into the single placeholder.
                bindAction(statement, value);
            }

            protected void bindAction(SupportSQLiteStatement stmt, Action value) {
                stmt.bindLong(1, value.getId());
            }
        };
        // A pooled DELETE that takes a bare id, so callers need no Action instance.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM StreamAction WHERE id = ?";
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections with a raw type. Adding to it
     * throws UnsupportedOperationException.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    /**
     * Emits once per subscription. It does not re-emit when the table later changes.
     */
    @Override
    public Single<List<Integer>> observeActions() {
        // Selects the notification ids of rows not yet shown, with NULL notifIds filtered out in
        // SQL. Rows (notifId 3, shown 0), (notifId null, shown 0) and (notifId 5, shown 1) give
        // the result [3].
        final String _sql = "SELECT notifId FROM StreamAction WHERE shown = 0 AND notifId IS NOT NULL";
        // Acquired with zero arguments. The callable holds this statement until finalize releases
        // it, so every subscription reuses it.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        // createSingle runs the callable on subscription and emits its list. An empty table yields
        // an empty list, not an error.
        return RxRoom.createSingle(new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                // The finally block below closes the cursor even if mapping throws.
                Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // getCount sizes the list up front, so it never grows inside the loop.
                    final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Integer _item;
                        // The WHERE clause already drops NULL notifIds, so this branch adds no
                        // nulls for rows that query returns.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getInt(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement goes back to Room only when this callable is garbage-collected,
            // not after each run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the list once per subscription, read at that moment.
     */
    @Override
    public Single<List<Action>> observeActiveActions() {
        // Returns every row that has a timestamp, oldest first. Rows whose actual is NULL are left
        // out.
        final String _sql = "SELECT * FROM StreamAction WHERE actual IS NOT NULL ORDER BY actual ASC";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<Action>>() {
            @Override
            public List<Action> call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before the loop. A missing
                    // column throws here instead of a wrong field being read later, and the order
                    // of the SELECT * columns does not matter.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfModule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "module");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfMode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    final int _cursorIndexOfActual = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "actual");
                    final int _cursorIndexOfNotifId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifId");
                    final int _cursorIndexOfNotifTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifTitle");
                    final int _cursorIndexOfNotifTitle1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifTitle1");
                    final int _cursorIndexOfNotifText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifText");
                    final int _cursorIndexOfNotifFullText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifFullText");
                    final int _cursorIndexOfNotifIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifIconUrl");
                    final int _cursorIndexOfShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
                    // Sized from the row count, so adding rows never reallocates.
                    final List<Action> _result = new ArrayList<Action>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Action _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpModule;
                        if (_cursor.isNull(_cursorIndexOfModule)) {
                            _tmpModule = null;
                        } else {
                            _tmpModule = _cursor.getString(_cursorIndexOfModule);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpData;
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        final String _tmpMode;
                        if (_cursor.isNull(_cursorIndexOfMode)) {
                            _tmpMode = null;
                        } else {
                            _tmpMode = _cursor.getString(_cursorIndexOfMode);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfActual)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfActual);
                        }
                        final Date _tmpActual;
                        // The stored milliseconds go back through the converter. A NULL column
                        // passes null to toDate.
                        _tmpActual = converter.toDate(_tmp);

                        // The constructor covers only the first six columns. The notification
                        // columns and shown are applied afterwards through setters, so Action must
                        // keep those setters for rows to round-trip.
                        _item = new Action(_tmpId, _tmpModule, _tmpName, _tmpData, _tmpMode, _tmpActual);
                        final Integer _tmpNotifId;
                        if (_cursor.isNull(_cursorIndexOfNotifId)) {
                            _tmpNotifId = null;
                        } else {
                            // Read as int, matching how the insert narrowed it before binding.
                            _tmpNotifId = _cursor.getInt(_cursorIndexOfNotifId);
                        }
                        _item.setNotifId(_tmpNotifId);
                        final String _tmpNotifTitle;
                        if (_cursor.isNull(_cursorIndexOfNotifTitle)) {
                            _tmpNotifTitle = null;
                        } else {
                            _tmpNotifTitle = _cursor.getString(_cursorIndexOfNotifTitle);
                        }
                        _item.setNotifTitle(_tmpNotifTitle);
                        final String _tmpNotifTitle1;
                        if (_cursor.isNull(_cursorIndexOfNotifTitle1)) {
                            _tmpNotifTitle1 = null;
                        } else {
                            _tmpNotifTitle1 = _cursor.getString(_cursorIndexOfNotifTitle1);
                        }
                        _item.setNotifTitle1(_tmpNotifTitle1);
                        final String _tmpNotifText;
                        if (_cursor.isNull(_cursorIndexOfNotifText)) {
                            _tmpNotifText = null;
                        } else {
                            _tmpNotifText = _cursor.getString(_cursorIndexOfNotifText);
                        }
                        _item.setNotifText(_tmpNotifText);
                        final String _tmpNotifFullText;
                        if (_cursor.isNull(_cursorIndexOfNotifFullText)) {
                            _tmpNotifFullText = null;
                        } else {
                            _tmpNotifFullText = _cursor.getString(_cursorIndexOfNotifFullText);
                        }
                        _item.setNotifFullText(_tmpNotifFullText);
                        final String _tmpNotifIconUrl;
                        if (_cursor.isNull(_cursorIndexOfNotifIconUrl)) {
                            _tmpNotifIconUrl = null;
                        } else {
                            _tmpNotifIconUrl = _cursor.getString(_cursorIndexOfNotifIconUrl);
                        }
                        _item.setNotifIconUrl(_tmpNotifIconUrl);
                        final boolean _tmpShown;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShown);
                        // 0 means not shown. Any other stored integer reads as true.
                        _tmpShown = _tmp_1 != 0;
                        _item.setShown(_tmpShown);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }


    /**
     * Yields at most one Action, or completes empty.
     */
    @Override
    public io.reactivex.rxjava3.core.Maybe<Action> observeNotifications() {
        // Picks the unshown row that has either full or short notification text and the smallest
        // actual. SQLite sorts NULL before every value in ascending order, so an unshown row with
        // no actual is picked ahead of dated ones. The SQL leaves the order of rows with equal
        // actual values unfixed.
        final String _sql = "SELECT * FROM StreamAction WHERE (notifFullText IS NOT NULL OR notifText IS NOT NULL) AND shown = 0 ORDER BY actual ASC LIMIT 1";
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 0);
        // Maybe.fromCallable completes without a value when the callable returns null. No matching
        // row therefore gives an empty Maybe rather than an error.
        return io.reactivex.rxjava3.core.Maybe.fromCallable(new Callable<Action>() {
            @Override
            public Action call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfModule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "module");
                    int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    int _cursorIndexOfMode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    int _cursorIndexOfActual = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "actual");
                    int _cursorIndexOfNotifId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifId");
                    int _cursorIndexOfNotifTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifTitle");
                    int _cursorIndexOfNotifTitle1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifTitle1");
                    int _cursorIndexOfNotifText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifText");
                    int _cursorIndexOfNotifFullText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifFullText");
                    int _cursorIndexOfNotifIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifIconUrl");
                    int _cursorIndexOfShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
                    // Stays null when the cursor is empty, which becomes the empty Maybe.
                    Action _result = null;
                    // moveToFirst is false on an empty cursor. LIMIT 1 means there is at most one
                    // row to map.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpModule;
                        if (_cursor.isNull(_cursorIndexOfModule)) {
                            _tmpModule = null;
                        } else {
                            _tmpModule = _cursor.getString(_cursorIndexOfModule);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpData;
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        final String _tmpMode;
                        if (_cursor.isNull(_cursorIndexOfMode)) {
                            _tmpMode = null;
                        } else {
                            _tmpMode = _cursor.getString(_cursorIndexOfMode);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfActual)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfActual);
                        }
                        final java.util.Date _tmpActual;
                        _tmpActual = converter.toDate(_tmp);

                        // Same order as the list readers: six constructor values, then setters for
                        // the rest.
                        _result = new Action(_tmpId, _tmpModule, _tmpName, _tmpData, _tmpMode, _tmpActual);
                        final Integer _tmpNotifId;
                        if (_cursor.isNull(_cursorIndexOfNotifId)) {
                            _tmpNotifId = null;
                        } else {
                            _tmpNotifId = _cursor.getInt(_cursorIndexOfNotifId);
                        }
                        _result.setNotifId(_tmpNotifId);
                        final String _tmpNotifTitle;
                        if (_cursor.isNull(_cursorIndexOfNotifTitle)) {
                            _tmpNotifTitle = null;
                        } else {
                            _tmpNotifTitle = _cursor.getString(_cursorIndexOfNotifTitle);
                        }
                        _result.setNotifTitle(_tmpNotifTitle);
                        final String _tmpNotifTitle1;
                        if (_cursor.isNull(_cursorIndexOfNotifTitle1)) {
                            _tmpNotifTitle1 = null;
                        } else {
                            _tmpNotifTitle1 = _cursor.getString(_cursorIndexOfNotifTitle1);
                        }
                        _result.setNotifTitle1(_tmpNotifTitle1);
                        final String _tmpNotifText;
                        if (_cursor.isNull(_cursorIndexOfNotifText)) {
                            _tmpNotifText = null;
                        } else {
                            _tmpNotifText = _cursor.getString(_cursorIndexOfNotifText);
                        }
                        _result.setNotifText(_tmpNotifText);
                        final String _tmpNotifFullText;
                        if (_cursor.isNull(_cursorIndexOfNotifFullText)) {
                            _tmpNotifFullText = null;
                        } else {
                            _tmpNotifFullText = _cursor.getString(_cursorIndexOfNotifFullText);
                        }
                        _result.setNotifFullText(_tmpNotifFullText);
                        final String _tmpNotifIconUrl;
                        if (_cursor.isNull(_cursorIndexOfNotifIconUrl)) {
                            _tmpNotifIconUrl = null;
                        } else {
                            _tmpNotifIconUrl = _cursor.getString(_cursorIndexOfNotifIconUrl);
                        }
                        _result.setNotifIconUrl(_tmpNotifIconUrl);
                        final boolean _tmpShown;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShown);
                        _tmpShown = _tmp_1 != 0;
                        _result.setShown(_tmpShown);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocks on the calling thread until the insert commits or rolls back.
     */
    @Override
    public void insertAction(Action action) {
        // Throws if called inside a coroutine-based Room transaction, where this blocking
        // transaction must not be opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(action);
            // Marking success before endTransaction is what commits. If insert throws, this line
            // is skipped and endTransaction rolls the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs in its own transaction on the calling thread, like insertAction.
     */
    @Override
    public void updateAction(Action action) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the adapter's DELETE by id, so this call removes the stored row matching
            // the Action's id. None of its other fields are written, and an id with no row changes
            // nothing.
            deletionAdapter.handle(action);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes by raw id without needing an Action instance.
     */
    @Override
    public void removeActionById(long actionId) {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the outer finally, so the statement
        // returns to the pool whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // The bind replaces whatever id the pooled statement held from an earlier call.
        _stmt.bindLong(1, actionId);
        try {
            database.beginTransaction();
            try {
                // An id with no row affects zero rows and is not an error.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteStatement.release(_stmt);
        }
    }

    /**
     * Only reads: nothing in the table is marked or removed.
     */
    @Override
    public Single<List<Action>> dismissNotification(final int notifId) {
        // Returns the unshown, text-bearing rows for one notification id, oldest actual first. For
        // notifId 7, rows (7, shown 0, text set), (7, shown 1, text set) and (8, shown 0, text
        // set) return only the first.
        final String _sql = "SELECT * FROM StreamAction WHERE (notifFullText IS NOT NULL OR notifText IS NOT NULL) AND shown = 0 AND notifId = ? ORDER BY actual ASC";
        // Sized for one argument. Because the value is bound now, at call time, each call builds
        // its own statement holding its own notifId.
        final androidx.room.RoomSQLiteQuery _statement = androidx.room.RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, notifId);
        // An id with no matching rows yields an empty list.
        return RxRoom.createSingle(new Callable<List<Action>>() {
            @Override
            public List<Action> call() throws Exception {
                Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfModule = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "module");
                    final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "data");
                    final int _cursorIndexOfMode = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
                    final int _cursorIndexOfActual = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "actual");
                    final int _cursorIndexOfNotifId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifId");
                    final int _cursorIndexOfNotifTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifTitle");
                    final int _cursorIndexOfNotifTitle1 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifTitle1");
                    final int _cursorIndexOfNotifText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifText");
                    final int _cursorIndexOfNotifFullText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifFullText");
                    final int _cursorIndexOfNotifIconUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notifIconUrl");
                    final int _cursorIndexOfShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shown");
                    final List<Action> _result = new ArrayList<Action>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Action _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpModule;
                        if (_cursor.isNull(_cursorIndexOfModule)) {
                            _tmpModule = null;
                        } else {
                            _tmpModule = _cursor.getString(_cursorIndexOfModule);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpData;
                        if (_cursor.isNull(_cursorIndexOfData)) {
                            _tmpData = null;
                        } else {
                            _tmpData = _cursor.getString(_cursorIndexOfData);
                        }
                        final String _tmpMode;
                        if (_cursor.isNull(_cursorIndexOfMode)) {
                            _tmpMode = null;
                        } else {
                            _tmpMode = _cursor.getString(_cursorIndexOfMode);
                        }
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfActual)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfActual);
                        }
                        final java.util.Date _tmpActual;
                        _tmpActual = converter.toDate(_tmp);

                        _item = new Action(_tmpId, _tmpModule, _tmpName, _tmpData, _tmpMode, _tmpActual);
                        final Integer _tmpNotifId;
                        if (_cursor.isNull(_cursorIndexOfNotifId)) {
                            _tmpNotifId = null;
                        } else {
                            _tmpNotifId = _cursor.getInt(_cursorIndexOfNotifId);
                        }
                        _item.setNotifId(_tmpNotifId);
                        final String _tmpNotifTitle;
                        if (_cursor.isNull(_cursorIndexOfNotifTitle)) {
                            _tmpNotifTitle = null;
                        } else {
                            _tmpNotifTitle = _cursor.getString(_cursorIndexOfNotifTitle);
                        }
                        _item.setNotifTitle(_tmpNotifTitle);
                        final String _tmpNotifTitle1;
                        if (_cursor.isNull(_cursorIndexOfNotifTitle1)) {
                            _tmpNotifTitle1 = null;
                        } else {
                            _tmpNotifTitle1 = _cursor.getString(_cursorIndexOfNotifTitle1);
                        }
                        _item.setNotifTitle1(_tmpNotifTitle1);
                        final String _tmpNotifText;
                        if (_cursor.isNull(_cursorIndexOfNotifText)) {
                            _tmpNotifText = null;
                        } else {
                            _tmpNotifText = _cursor.getString(_cursorIndexOfNotifText);
                        }
                        _item.setNotifText(_tmpNotifText);
                        final String _tmpNotifFullText;
                        if (_cursor.isNull(_cursorIndexOfNotifFullText)) {
                            _tmpNotifFullText = null;
                        } else {
                            _tmpNotifFullText = _cursor.getString(_cursorIndexOfNotifFullText);
                        }
                        _item.setNotifFullText(_tmpNotifFullText);
                        final String _tmpNotifIconUrl;
                        if (_cursor.isNull(_cursorIndexOfNotifIconUrl)) {
                            _tmpNotifIconUrl = null;
                        } else {
                            _tmpNotifIconUrl = _cursor.getString(_cursorIndexOfNotifIconUrl);
                        }
                        _item.setNotifIconUrl(_tmpNotifIconUrl);
                        final boolean _tmpShown;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfShown);
                        _tmpShown = _tmp_1 != 0;
                        _item.setShown(_tmpShown);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
