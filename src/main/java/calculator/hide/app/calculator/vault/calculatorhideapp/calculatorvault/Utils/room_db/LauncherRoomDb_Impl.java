package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db;

import eh.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.worker.l_2;
import app.worker.v_2;

import s4.p_2;

public final class LauncherRoomDb_Impl extends LauncherRoomDb {
    private volatile LauncherDao _launcherDao;

    @Override
    public w1.c_2 createOpenHelper(
            final s1.c_2 config) {
        final v_2 _openHelper = new v_2(config, new v_2.a_2(
                1) {
            @Override
            public void createAllTables(final w1.b_2 db) {
                // AUTOINCREMENT means ids are never reused, even after clearAllTables removes
                // every row.
                db.p("CREATE TABLE IF NOT EXISTS `AppInformation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `packageName` TEXT, `hideStatus` TEXT, `isApInDrawer` TEXT)");
                db.p("CREATE TABLE IF NOT EXISTS `HomePagerModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag` TEXT)");
                db.p("CREATE TABLE IF NOT EXISTS `PagerShotCutModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pagerId` INTEGER NOT NULL, `packageName` TEXT)");
                db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room keeps this hash in a single row keyed 42, replaced on each create. It must
                // equal the first hash passed to the helper below, or opening fails the identity
                // check.
                db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65af199a68cd571a57985a28cc13bab3')");
            }

            @Override
            public void dropAllTables(final w1.b_2 db) {
                db.p("DROP TABLE IF EXISTS `AppInformation`");
                db.p("DROP TABLE IF EXISTS `HomePagerModel`");
                db.p("DROP TABLE IF EXISTS `PagerShotCutModel`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(final w1.b_2 db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                        p_2.t(db, "db");
                    }
                }
            }

            @Override
            public void onOpen(final w1.b_2 db) {
                // The database is stored before the tracker is set up and callbacks run, so both
                // see an open connection.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final w1.b_2 db) {
                h_2.m(db);
            }

            @Override
            public void onPostMigrate(final w1.b_2 db) {
            }

            @Override
            public v_2.b_2 onValidateSchema(
                    final w1.b_2 db) {
                // These expected columns must mirror the CREATE statements exactly. Only id and
                // pagerId are declared NOT NULL, so only they pass true here. Any drift makes
                // validation fail on open.
                final HashMap<String, u1.a_2.a_3> _columnsAppInformation = new HashMap<String, u1.a_2.a_3>(5);
                _columnsAppInformation.put("id", new u1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsAppInformation.put("name", new u1.a_2.a_3("name", "TEXT", false, 0, null, 1));
                _columnsAppInformation.put("packageName", new u1.a_2.a_3("packageName", "TEXT", false, 0, null, 1));
                _columnsAppInformation.put("hideStatus", new u1.a_2.a_3("hideStatus", "TEXT", false, 0, null, 1));
                _columnsAppInformation.put("isApInDrawer", new u1.a_2.a_3("isApInDrawer", "TEXT", false, 0, null, 1));
                final HashSet<u1.a_2.b_2> _foreignKeysAppInformation = new HashSet<u1.a_2.b_2>(0);
                final HashSet<u1.a_2.d_2> _indicesAppInformation = new HashSet<u1.a_2.d_2>(0);
                final u1.a_2 _infoAppInformation = new u1.a_2("AppInformation", _columnsAppInformation, _foreignKeysAppInformation, _indicesAppInformation);
                final u1.a_2 _existingAppInformation = u1.a_2.a(db, "AppInformation");
                // The check stops at the first table that differs, so later tables are not
                // compared once one mismatch is found.
                if (!_infoAppInformation.equals(_existingAppInformation)) {
                    return new v_2.b_2(false, "AppInformation(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.AppInformation).\n"
                            + " Expected:\n" + _infoAppInformation + "\n"
                            + " Found:\n" + _existingAppInformation);
                }
                final HashMap<String, u1.a_2.a_3> _columnsHomePagerModel = new HashMap<String, u1.a_2.a_3>(2);
                _columnsHomePagerModel.put("id", new u1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsHomePagerModel.put("tag", new u1.a_2.a_3("tag", "TEXT", false, 0, null, 1));
                final HashSet<u1.a_2.b_2> _foreignKeysHomePagerModel = new HashSet<u1.a_2.b_2>(0);
                final HashSet<u1.a_2.d_2> _indicesHomePagerModel = new HashSet<u1.a_2.d_2>(0);
                final u1.a_2 _infoHomePagerModel = new u1.a_2("HomePagerModel", _columnsHomePagerModel, _foreignKeysHomePagerModel, _indicesHomePagerModel);
                final u1.a_2 _existingHomePagerModel = u1.a_2.a(db, "HomePagerModel");
                if (!_infoHomePagerModel.equals(_existingHomePagerModel)) {
                    return new v_2.b_2(false, "HomePagerModel(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.HomePagerModel).\n"
                            + " Expected:\n" + _infoHomePagerModel + "\n"
                            + " Found:\n" + _existingHomePagerModel);
                }
                final HashMap<String, u1.a_2.a_3> _columnsPagerShotCutModel = new HashMap<String, u1.a_2.a_3>(3);
                _columnsPagerShotCutModel.put("id", new u1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
                _columnsPagerShotCutModel.put("pagerId", new u1.a_2.a_3("pagerId", "INTEGER", true, 0, null, 1));
                _columnsPagerShotCutModel.put("packageName", new u1.a_2.a_3("packageName", "TEXT", false, 0, null, 1));
                final HashSet<u1.a_2.b_2> _foreignKeysPagerShotCutModel = new HashSet<u1.a_2.b_2>(0);
                final HashSet<u1.a_2.d_2> _indicesPagerShotCutModel = new HashSet<u1.a_2.d_2>(0);
                final u1.a_2 _infoPagerShotCutModel = new u1.a_2("PagerShotCutModel", _columnsPagerShotCutModel, _foreignKeysPagerShotCutModel, _indicesPagerShotCutModel);
                final u1.a_2 _existingPagerShotCutModel = u1.a_2.a(db, "PagerShotCutModel");
                if (!_infoPagerShotCutModel.equals(_existingPagerShotCutModel)) {
                    return new v_2.b_2(false, "PagerShotCutModel(calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db.PagerShotCutModel).\n"
                            + " Expected:\n" + _infoPagerShotCutModel + "\n"
                            + " Found:\n" + _existingPagerShotCutModel);
                }
                return new v_2.b_2(true, null);
            }
        }, "65af199a68cd571a57985a28cc13bab3", "6322e435415b05f6a9e040f526ba0770");
        final w1.c_2.b_2.a_2 _sqliteConfigBuilder = w1.c_2.b_2.a(config.a);
        _sqliteConfigBuilder.b = config.b;
        _sqliteConfigBuilder.b(_openHelper);
        final w1.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final w1.c_2 _helper = config.c.h(_sqliteConfig);
        return _helper;
    }

    @Override
    public l_2 createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must list every entity table, or observers of a table left out are never
        // told when its rows change.
        return new l_2(this, _shadowTablesMap, _viewTables, "AppInformation","HomePagerModel","PagerShotCutModel");
    }

    @Override
    public void clearAllTables() {
        // This must not be called on the main thread, because deleting all rows and vacuuming
        // block.
        super.assertNotMainThread();
        final w1.b_2 _db = super.getOpenHelper().P();
        try {
            // All three deletes commit together. If any one throws, none of them are kept.
            super.beginTransaction();
            _db.p("DELETE FROM `AppInformation`");
            _db.p("DELETE FROM `HomePagerModel`");
            _db.p("DELETE FROM `PagerShotCutModel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs after endTransaction because SQLite rejects VACUUM inside a transaction.
            // The checkpoint first moves WAL pages into the main file so the space can be
            // reclaimed.
            _db.Q("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.i0()) {
                _db.p("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(LauncherDao.class, LauncherDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<t1.a_2> getAutoMigrations(
            final Map<Class<Object>, Object> specs) {
        // The list is empty because no automatic migrations are defined for schema version 1.
        final List<t1.a_2> _autoMigrations = Arrays.asList(new t1.a_2[0]);
        return _autoMigrations;
    }

    @Override
    public LauncherDao getLauncherDaoInstance() {
        // This is double-checked locking: the volatile field makes a DAO built under the lock
        // visible to threads that read it without locking.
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
