/*
 * Defines a Room database with three tables: AppInformation, HomePagerModel and PagerShotCutModel.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops, opens and validates these
 * tables, then passes it to the configured SQLite helper factory. The invalidation tracker watches
 * the same three table names. clearAllTables empties all three tables inside one transaction. The
 * DAO is built lazily, once per database instance, and every caller gets that same instance.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LauncherRoomDb_Impl extends LauncherRoomDb {
    /**
     * Cached DAO instance. It is volatile so that the unsynchronized null check in
     * getLauncherDaoInstance sees an instance that another thread has fully constructed.
     */
    private volatile LauncherDao _launcherDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(
            final DatabaseConfiguration config) {
        // The delegate is built for schema version 1. The first hash string passed after the
        // delegate is the same value that createAllTables writes into room_master_table.
        final SupportSQLiteOpenHelper.Callback _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(
                1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // Column types and nullability here must agree with the TableInfo expectations in
                // onValidateSchema, or validation reports a mismatch. In this table only id is NOT
                // NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppInformation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `packageName` TEXT, `hideStatus` TEXT, `isApInDrawer` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `HomePagerModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PagerShotCutModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pagerId` INTEGER NOT NULL, `packageName` TEXT)");
                // room_master_table holds the identity hash. INSERT OR REPLACE keeps a single row
                // with that id even if creation runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65af199a68cd571a57985a28cc13bab3')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Drops only the three entity tables and leaves room_master_table in place. After
                // the drops, each registered callback is told that a destructive migration
                // happened.
                db.execSQL("DROP TABLE IF EXISTS `AppInformation`");
                db.execSQL("DROP TABLE IF EXISTS `HomePagerModel`");
                db.execSQL("DROP TABLE IF EXISTS `PagerShotCutModel`");
                // mCallbacks is null when no callbacks were registered, so the loop is guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // Stores the handle first, so that the invalidation tracker setup and the user
                // onOpen callbacks after it can work against the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before any migration steps run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase db) {
                // Each Column takes a name, a type, a notNull flag, a primary-key position, a
                // default value and a created-from flag. For example, id is INTEGER, not null and
                // key position 1, while name is nullable with position 0, meaning it is not part
                // of the key.
                final HashMap<String, TableInfo.Column> _columnsAppInformation = new HashMap<String, TableInfo.Column>(5);
                _columnsAppInformation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAppInformation.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsAppInformation.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
                _columnsAppInformation.put("hideStatus", new TableInfo.Column("hideStatus", "TEXT", false, 0, null, 1));
                _columnsAppInformation.put("isApInDrawer", new TableInfo.Column("isApInDrawer", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppInformation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAppInformation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAppInformation = new TableInfo("AppInformation", _columnsAppInformation, _foreignKeysAppInformation, _indicesAppInformation);
                final TableInfo _existingAppInformation = TableInfo.read(db, "AppInformation");
                // Validation stops at the first table that differs from the live schema. It
                // returns a message with the expected and found layouts, and the tables after it
                // are not checked.
                if (!_infoAppInformation.equals(_existingAppInformation)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppInformation(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.AppInformation).\n"
                            + " Expected:\n" + _infoAppInformation + "\n"
                            + " Found:\n" + _existingAppInformation);
                }
                final HashMap<String, TableInfo.Column> _columnsHomePagerModel = new HashMap<String, TableInfo.Column>(2);
                _columnsHomePagerModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsHomePagerModel.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHomePagerModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHomePagerModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHomePagerModel = new TableInfo("HomePagerModel", _columnsHomePagerModel, _foreignKeysHomePagerModel, _indicesHomePagerModel);
                final TableInfo _existingHomePagerModel = TableInfo.read(db, "HomePagerModel");
                if (!_infoHomePagerModel.equals(_existingHomePagerModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "HomePagerModel(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.HomePagerModel).\n"
                            + " Expected:\n" + _infoHomePagerModel + "\n"
                            + " Found:\n" + _existingHomePagerModel);
                }
                final HashMap<String, TableInfo.Column> _columnsPagerShotCutModel = new HashMap<String, TableInfo.Column>(3);
                _columnsPagerShotCutModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // pagerId is expected to be NOT NULL, unlike packageName, matching the CREATE
                // TABLE statement.
                _columnsPagerShotCutModel.put("pagerId", new TableInfo.Column("pagerId", "INTEGER", true, 0, null, 1));
                _columnsPagerShotCutModel.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPagerShotCutModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPagerShotCutModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPagerShotCutModel = new TableInfo("PagerShotCutModel", _columnsPagerShotCutModel, _foreignKeysPagerShotCutModel, _indicesPagerShotCutModel);
                final TableInfo _existingPagerShotCutModel = TableInfo.read(db, "PagerShotCutModel");
                if (!_infoPagerShotCutModel.equals(_existingPagerShotCutModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "PagerShotCutModel(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.PagerShotCutModel).\n"
                            + " Expected:\n" + _infoPagerShotCutModel + "\n"
                            + " Found:\n" + _existingPagerShotCutModel);
                }
                // The schema is reported valid only after all three tables have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "65af199a68cd571a57985a28cc13bab3", "6322e435415b05f6a9e040f526ba0770");
        // The SQLite configuration reuses the context and name from the Room config and installs
        // the RoomOpenHelper callback.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openHelper);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are declared, so both maps are empty and only the three
        // named tables are observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppInformation","HomePagerModel","PagerShotCutModel");
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread checks the calling thread first, because the deletes and VACUUM
        // below are blocking database work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes run in one transaction. If any statement throws,
            // setTransactionSuccessful is never reached, so endTransaction rolls back and every
            // table keeps its rows.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AppInformation`");
            _db.execSQL("DELETE FROM `HomePagerModel`");
            _db.execSQL("DELETE FROM `PagerShotCutModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint runs, then VACUUM to reclaim
            // space. VACUUM is skipped while an outer transaction is still open, because SQLite
            // rejects VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO class to the converter classes that LauncherDao_Impl reports needing.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LauncherDao.class, LauncherDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Returns an empty set because no auto-migration specs are declared.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        // Returns an empty list, so no automatic migrations exist for this schema.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public LauncherDao getLauncherDaoInstance() {
        // Uses double-checked locking. After the first call, the fast path returns without
        // locking. The second null check inside the lock stops two threads from each creating a
        // LauncherDao_Impl.
        if (_launcherDao != null) {
            return _launcherDao;
        } else {
            synchronized(this) {
                if(_launcherDao == null) {
                    _launcherDao = new LauncherDao_Impl(this);
                }
                return _launcherDao;
            }
        }
    }
}
