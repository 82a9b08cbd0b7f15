/*
 * Room database type that exposes the launcher DAO through one abstract accessor.
 */
package calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.room_db;

import androidx.room.RoomDatabase;

public abstract class LauncherRoomDb extends RoomDatabase {
    public abstract LauncherDao getLauncherDaoInstance();
}
