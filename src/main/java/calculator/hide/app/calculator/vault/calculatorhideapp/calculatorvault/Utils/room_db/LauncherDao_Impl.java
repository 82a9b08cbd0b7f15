/*
 * Implements the LauncherDao contract over a Room database with three tables: AppInformation,
 * PagerShotCutModel and HomePagerModel. Write paths use insertion or deletion adapters and shared
 * prepared statements that the constructor creates once and every call reuses, and each write is
 * wrapped in its own transaction that commits only if the statement finishes without throwing.
 * Plain-return methods run on the caller's thread and first assert they are not inside a
 * suspending transaction. Completable, Single and Flowable methods bind arguments immediately but
 * run SQL only when subscribed. Flowable queries re-run whenever their named table is invalidated,
 * and Single queries turn a missing row into EmptyResultSetException.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * Pooled statements taken from RoomSQLiteQuery.acquire or SharedSQLiteStatement.acquire must be
 * released exactly once, so each method releases in a finally block or, for reactive queries, in
 * the callable's finalize.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LauncherDao_Impl implements LauncherDao {
    // Database that every adapter and query in this class runs against; it also owns the
    // transaction state used by beginTransaction and endTransaction.
    private final RoomDatabase __db;

    // Insert adapter for AppInformation rows; insert_info is the only caller, and it runs the
    // adapter inside a transaction.
    private final EntityInsertionAdapter<AppInformation> __insertionAdapterOfAppInformation;

    private final EntityInsertionAdapter<PagerShotCutModel> __insertionAdapterOfPagerShotCutModel;

    private final EntityInsertionAdapter<HomePagerModel> __insertionAdapterOfHomePagerModel;

    // Deletes a HomePagerModel by its id alone, so any other field values on the passed object
    // have no effect.
    private final EntityDeletionOrUpdateAdapter<HomePagerModel> __deletionAdapterOfHomePagerModel;

    // Shared statements are handed out by acquire and returned by release; every method that
    // acquires one also releases it in finally, so the statement can be reused by the next call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteItemByPackageName;

    private final SharedSQLiteStatement __preparedStmtOfDeletePagerInfoItemByPackageName;

    private final SharedSQLiteStatement __preparedStmtOfUpdate_item;

    // Only builds the adapter and statement objects; no SQL runs here, and each query string is
    // supplied through createQuery.
    public LauncherDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppInformation = new EntityInsertionAdapter<AppInformation>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; for
                // example, id 0 gets the next free id, while id 7 is stored as 7, and a second
                // insert with 7 hits the primary key and OR ABORT makes it throw.
                return "INSERT OR ABORT INTO `AppInformation` (`id`,`name`,`packageName`,`hideStatus`,`isApInDrawer`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInformation value) {
                // Bind indexes are 1-based and follow the column order in the INSERT text, so
                // adding a column means updating both the query and these indexes.
                stmt.bindLong(1, value.id);
                // A null String goes to bindNull rather than bindString, so a null name is stored
                // as SQL NULL; the same pattern applies to each nullable column below.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPackageName());
                }
                if (value.getHideStatus() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getHideStatus());
                }
                if (value.getIsApInDrawer() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getIsApInDrawer());
                }
            }
        };
        this.__insertionAdapterOfPagerShotCutModel = new EntityInsertionAdapter<PagerShotCutModel>(__db) {
            @Override
            public String createQuery() {
                // Same nullif rule as the AppInformation insert: id 0 lets the database generate
                // the key.
                return "INSERT OR ABORT INTO `PagerShotCutModel` (`id`,`pagerId`,`packageName`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PagerShotCutModel value) {
                stmt.bindLong(1, value.id);
                // pagerId is a primitive long, so it is always bound and can never be stored as
                // NULL from this path.
                stmt.bindLong(2, value.pagerId);
                if (value.packageName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.packageName);
                }
            }
        };
        this.__insertionAdapterOfHomePagerModel = new EntityInsertionAdapter<HomePagerModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `HomePagerModel` (`id`,`tag`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HomePagerModel value) {
                stmt.bindLong(1, value.id);
                if (value.tag == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.tag);
                }
            }
        };
        this.__deletionAdapterOfHomePagerModel = new EntityDeletionOrUpdateAdapter<HomePagerModel>(__db) {
            @Override
            public String createQuery() {
                // Removes at most one row, since id is the key; a HomePagerModel whose id matches
                // no row deletes nothing and raises no error.
                return "DELETE FROM `HomePagerModel` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HomePagerModel value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__preparedStmtOfDeleteItemByPackageName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every AppInformation row with this packageName; with a null pkg, "=
                // NULL" matches no row in SQL, so nothing is deleted.
                final String _query = "DELETE FROM AppInformation WHERE packageName = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePagerInfoItemByPackageName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both conditions must match, so a package is removed only from the given pager
                // and stays on any other pager.
                final String _query = "DELETE FROM PagerShotCutModel WHERE packageName = ? AND pagerId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdate_item = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Changes hideStatus on every row sharing the packageName; if no row matches, the
                // update is a silent no-op.
                final String _query = "UPDATE AppInformation SET hideStatus = ? WHERE packageName = ?";
                return _query;
            }
        };
    }

    // Returns an empty list because every mapped column is a plain String or long that needs no
    // type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert_info(final AppInformation appInformation) {
        // Throws if the caller is already inside a suspending (coroutine) transaction on this
        // thread, which keeps this blocking write out of that context.
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped, endTransaction rolls the write
        // back, and the exception reaches the caller.
        __db.beginTransaction();
        try {
            // The adapter's insert result is discarded, so the generated id is not written back
            // into appInformation and the caller's object keeps id 0.
            __insertionAdapterOfAppInformation.insert(appInformation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert_pager_info(final PagerShotCutModel pagerShotCutModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same transaction pattern as insert_info; a duplicate non-zero id aborts and rolls
            // back.
            __insertionAdapterOfPagerShotCutModel.insert(pagerShotCutModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertPager(final HomePagerModel homePagerModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same transaction pattern; no write happens unless insert returns normally.
            __insertionAdapterOfHomePagerModel.insert(homePagerModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Completable delete(final HomePagerModel homePagerModel) {
        // fromCallable defers the delete until subscription, runs it on the subscribing scheduler
        // and reports any SQL exception as onError; an unsubscribed Completable deletes nothing.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the id and executes the DELETE; the affected row count is
                    // ignored.
                    __deletionAdapterOfHomePagerModel.handle(homePagerModel);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteItemByPackageName(final String pkg) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Acquire before binding; binding happens outside the transaction, and the finally
                // block below returns the statement even if the update throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItemByPackageName.acquire();
                if (pkg == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, pkg);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    // Release comes after endTransaction, so the statement is not returned while
                    // its transaction is still open.
                    __preparedStmtOfDeleteItemByPackageName.release(_stmt);
                }
            }
        });
    }

    @Override
    public Completable deletePagerInfoItemByPackageName(final String pkg, final long pagerId) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePagerInfoItemByPackageName.acquire();
                if (pkg == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, pkg);
                }
                // pagerId is bound as the second argument to match the "AND pagerId = ?"
                // placeholder order.
                _stmt.bindLong(2, pagerId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeletePagerInfoItemByPackageName.release(_stmt);
                }
            }
        });
    }

    // hide binds to the SET placeholder and pkg to the WHERE placeholder; swapping the arguments
    // would look for a package named after the status and usually update nothing.
    @Override
    public Completable update_item(final String hide, final String pkg) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate_item.acquire();
                if (hide == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, hide);
                }
                if (pkg == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, pkg);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdate_item.release(_stmt);
                }
            }
        });
    }

    @Override
    public int checkPager() {
        final String _sql = "SELECT COUNT(*) FROM HomePagerModel";
        // A pooled query with zero bound arguments; it is released in finally after the cursor
        // closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // maybeCopy is false, so the live cursor is read directly, and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields one row, so the 0 fallback is used only if the cursor has no row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns how many AppInformation rows have this packageName, so a result above 1 shows
    // duplicates; a null pkg binds NULL and counts 0.
    @Override
    public int exists(final String pkg) {
        final String _sql = "SELECT COUNT(*) FROM AppInformation WHERE packageName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (pkg == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkg);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<Integer> check_data_exist_or_not(final String pkg) {
        final String _sql = "SELECT COUNT(*) FROM AppInformation WHERE packageName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (pkg == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkg);
        }
        // static field read; the value itself is not used
        Object rxRoomValue = RxRoom.NOTHING;
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // No assertNotSuspendingTransaction here; RxRoom.createSingle decides which thread
                // runs this callable.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // Any missing row or NULL first column becomes EmptyResultSetException,
                        // which the Single delivers as onError instead of emitting a value.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement is released only when this callable is garbage collected,
            // because releasing after the first call would break later re-subscriptions that still
            // read _statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<AppInformation>> getAllByStatusLiveData(final String status) {
        // Emits the full list of matching rows, then emits again after each write that invalidates
        // AppInformation; a null status matches nothing, so it emits empty lists.
        final String _sql = "SELECT * FROM AppInformation WHERE hideStatus =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (status == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, status);
        }
        // false means the query is not wrapped in a transaction; the table-name array tells Room
        // which invalidations should trigger a re-query.
        return RxRoom.createFlowable(__db, false, new String[]{"AppInformation"}, new Callable<List<AppInformation>>() {
            @Override
            public List<AppInformation> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up once per run; getColumnIndexOrThrow throws if
                    // the table no longer has a column with that name.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfHideStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hideStatus");
                    final int _cursorIndexOfIsApInDrawer = CursorUtil.getColumnIndexOrThrow(_cursor, "isApInDrawer");
                    // Sizes the list with the row count to avoid growing it while rows are read.
                    final List<AppInformation> _result = new ArrayList<AppInformation>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AppInformation _item;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        final String _tmpHideStatus;
                        if (_cursor.isNull(_cursorIndexOfHideStatus)) {
                            _tmpHideStatus = null;
                        } else {
                            _tmpHideStatus = _cursor.getString(_cursorIndexOfHideStatus);
                        }
                        final String _tmpIsApInDrawer;
                        if (_cursor.isNull(_cursorIndexOfIsApInDrawer)) {
                            _tmpIsApInDrawer = null;
                        } else {
                            _tmpIsApInDrawer = _cursor.getString(_cursorIndexOfIsApInDrawer);
                        }
                        // The constructor takes only the four string fields, so id is copied
                        // separately after construction; skipping that would leave every item's id
                        // at its default.
                        _item = new AppInformation(_tmpName,_tmpPackageName,_tmpHideStatus,_tmpIsApInDrawer);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<HomePagerModel>> getAllPagerList() {
        // Emits every HomePagerModel row and re-emits when that table changes; an empty table
        // emits an empty list.
        final String _sql = "SELECT * FROM HomePagerModel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(__db, false, new String[]{"HomePagerModel"}, new Callable<List<HomePagerModel>>() {
            @Override
            public List<HomePagerModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final List<HomePagerModel> _result = new ArrayList<HomePagerModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final HomePagerModel _item;
                        final String _tmpTag;
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        // Only tag goes through the constructor; id is assigned right after from
                        // the id column.
                        _item = new HomePagerModel(_tmpTag);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<PagerShotCutModel>> getAllShotCutPagerInfoList() {
        // Emits every shortcut row across all pagers; it re-queries on any PagerShotCutModel
        // write.
        final String _sql = "SELECT * FROM PagerShotCutModel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(__db, false, new String[]{"PagerShotCutModel"}, new Callable<List<PagerShotCutModel>>() {
            @Override
            public List<PagerShotCutModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "pagerId");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final List<PagerShotCutModel> _result = new ArrayList<PagerShotCutModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PagerShotCutModel _item;
                        final long _tmpPagerId;
                        _tmpPagerId = _cursor.getLong(_cursorIndexOfPagerId);
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        // The constructor takes pagerId and packageName; id is set afterward so
                        // each item keeps its database key.
                        _item = new PagerShotCutModel(_tmpPagerId,_tmpPackageName);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<PagerShotCutModel>> getShotCutFromPage(final long pageId) {
        // Filters by pageId, but invalidation is per table, so a write to any pager's shortcuts
        // re-runs this query and re-emits.
        final String _sql = "SELECT * FROM PagerShotCutModel WHERE pagerId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, pageId);
        return RxRoom.createFlowable(__db, false, new String[]{"PagerShotCutModel"}, new Callable<List<PagerShotCutModel>>() {
            @Override
            public List<PagerShotCutModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "pagerId");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final List<PagerShotCutModel> _result = new ArrayList<PagerShotCutModel>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PagerShotCutModel _item;
                        final long _tmpPagerId;
                        _tmpPagerId = _cursor.getLong(_cursorIndexOfPagerId);
                        final String _tmpPackageName;
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _tmpPackageName = null;
                        } else {
                            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        _item = new PagerShotCutModel(_tmpPagerId,_tmpPackageName);
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.id = _tmpId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public String get_hidden_status(final String pkg) {
        // The query has no ORDER BY, so if several rows share the packageName, the first row
        // SQLite returns decides the result.
        final String _sql = "SELECT hideStatus FROM AppInformation WHERE packageName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (pkg == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkg);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Returns null both when no row matches and when hideStatus is NULL, so callers cannot
            // tell those cases apart from this value.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Single<Integer> countRows() {
        final String _sql = "SELECT COUNT(*) FROM HomePagerModel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // static field read; the value itself is not used
        Object rxRoomValue = RxRoom.NOTHING;
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
