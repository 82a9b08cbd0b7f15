/*
 * Keeps a vault's records in one SQLite database with three tables: hidden files, whose deleted
 * column marks recycled items; a security table holding password, question and answer; and notes.
 * The select * readers map columns by position, so they depend on the column order declared in
 * onCreate. Passwords and answers are written through hash and checked with matches, which also
 * accepts values stored as plain text. Each method catches and logs its own errors. Writers then
 * do nothing more, and readers return either the list built so far or null, depending on the
 * method.
 */
package app.vault;

import model.MediaItem;
import model.NoteItem;
import app.data.SecurityRecord;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;

import calculator.hide.app.calculator.vault.calculatorhideapp.calculatorvault.Utils.Util;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class HiddenFileDatabase extends SQLiteOpenHelper {

    /**
     * Used as the helper's database name, so the database file is identified by this folder path
     * and not by a bare name.
     */
    public static final String hideFilesDir = Util.getFolder1() + "/hideFiles" ;

    /**
     * Schema version 1; a higher version passed here would make the helper call onUpgrade, which
     * wipes every table.
     */
    public HiddenFileDatabase(Context context) {
        super(context, hideFilesDir, null, 1);
}

    /** A password or recovery answer as stored: "pbkdf2:", a random salt, ":" and the PBKDF2 key of text. */
    public static String hash(String text) {
        // A fresh 16-byte salt on each call, so hashing the same text twice gives two different
        // strings; compare them with matches, never with equals.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return hash(text, salt);
    }

    static String hash(String text, byte[] salt) {
        try {
            // 10000 iterations and a 256-bit key, that is 32 bytes of output.
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(text.toCharArray(), salt, 10000, 256)).getEncoded();
            // With NO_WRAP, the 16-byte salt encodes to 24 characters and the 32-byte key to 44,
            // so a stored value is 7 + 24 + 1 + 44 = 76 characters. Base64 never uses ':', so the
            // separators stay unambiguous.
            return "pbkdf2:" + Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether text is the stored password, or the stored answer when text is lower case. A vault made
     * before hashing keeps them plain; they are then compared ignoring case, as answers always were
     * (a password has only digits).
     */
    public static boolean matches(String text, String stored) {
        // When stored is null, equalsIgnoreCase returns false, so an unset value never matches.
        if (stored == null || !stored.startsWith("pbkdf2:"))
            return text.equalsIgnoreCase(stored);
        // Part 1 of the split is the salt. Rehashing text with that salt rebuilds the whole stored
        // string only if the derived key is the same.
        return hash(text, Base64.decode(stored.split(":")[1], Base64.NO_WRAP)).equals(stored);
    }

    /**
     * Returns the rows of the given type whose deleted column equals the given flag, for example
     * type "image" with deleted 0 for items not in the recycle bin.
     */
    public List<MediaItem> getFilesByType(String type, int deleted) {

        List<MediaItem> allFiles = new ArrayList<>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Both values are bound as strings, so the int flag is sent as text.
            Cursor cursor = db.rawQuery("select * from hidden_file where type = ? AND deleted = ?" ,new String[]{type,  String.valueOf(deleted)});
            if (cursor.moveToFirst()) {
                do {
                    MediaItem hiddenFile = new MediaItem();
                    // Indexes 0 to 8 follow the hidden_file column order from onCreate: _id, name,
                    // path, oPath, fileExt, folder, time, deleted, type.
                    hiddenFile.id = Integer.parseInt(cursor.getString(0));
                    hiddenFile.name = cursor.getString(1);
                    hiddenFile.path = cursor.getString(2);
                    hiddenFile.oPath = cursor.getString(3);
                    hiddenFile.fileExt = cursor.getString(4);
                    hiddenFile.folder = cursor.getString(5);
                    hiddenFile.time = cursor.getString(6);
                    hiddenFile.deleted = Integer.parseInt(cursor.getString(7));
                    hiddenFile.type = cursor.getString(8);

                    allFiles.add(hiddenFile);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception e){
            Log.d("TAG", "getmedia: ");}
    // If a row fails to parse, the rows read before it are still returned; the result is empty,
    // never null.
    return allFiles;
}

    /**
     * Same mapping as getFilesByType, filtered only on deleted. Unlike that method, it returns
     * null instead of a list when an error occurs.
     */
    public List<MediaItem> getDeletedFiles(int deleted) {

        List<MediaItem> allFiles = new ArrayList<>();
        try {
            String query = "select * from hidden_file where deleted="+"'"+deleted+"'";
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    MediaItem hiddenFile = new MediaItem();
                    hiddenFile.id = Integer.parseInt(cursor.getString(0));
                    hiddenFile.name = cursor.getString(1);
                    hiddenFile.path = cursor.getString(2);
                    hiddenFile.oPath = cursor.getString(3);
                    hiddenFile.fileExt = cursor.getString(4);
                    hiddenFile.folder = cursor.getString(5);
                    hiddenFile.time = cursor.getString(6);
                    hiddenFile.deleted = Integer.parseInt(cursor.getString(7));
                    hiddenFile.type = cursor.getString(8);

                    allFiles.add(hiddenFile);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return allFiles;

        }catch (Exception e){
            Log.d("TAG", "getRecycleData: ");
            return null;}
    }

    /**
     * Looks up a hidden file by its stored path. If several rows match, each overwrites the same
     * object, so the last row wins.
     */
    public MediaItem getFileByPath(String path) {

        try {
            String query = "select * from hidden_file where path = ?";
            SQLiteDatabase db = getWritableDatabase();
            MediaItem hiddenFile = new MediaItem();
            Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(path)});
            if (cursor.moveToFirst()) {
                do {
                    hiddenFile.id = Integer.parseInt(cursor.getString(0));
                    hiddenFile.name = cursor.getString(1);
                    hiddenFile.path = cursor.getString(2);
                    hiddenFile.oPath = cursor.getString(3);
                    hiddenFile.fileExt = cursor.getString(4);
                    hiddenFile.folder = cursor.getString(5);
                    hiddenFile.time = cursor.getString(6);
                    hiddenFile.deleted = Integer.parseInt(cursor.getString(7));
                    hiddenFile.type = cursor.getString(8);


                } while (cursor.moveToNext());
            }
            cursor.close();
            // When no row matches, this is a new MediaItem with default fields, not null; null is
            // returned only after an error.
            return hiddenFile;

        }catch (Exception e){
            Log.d("TAG", "getFilesByPath: ");
            return null;}
    }

    /**
     * Writes the first argument into the deleted column of the row whose _id equals the second
     * argument.
     */
    public void addToRecycle(int id, int value) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("deleted", id);
            db.update("hidden_file",values,"_id = ?", new String[]{String.valueOf(value)});
            db.close();

        }catch (Exception e){
            Log.d("TAG", "addtoRecycle: ");}
    }

    /**
     * Inserts a new hidden_file row; _id is left out so SQLite assigns it as the integer primary
     * key.
     */
    public void addFile(MediaItem item) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", item.name);
            values.put("path", item.path);
            values.put("oPath", item.oPath);
            values.put("fileExt", item.fileExt);
            values.put("folder", item.folder);
            values.put("time", item.time);
            // New entries always start outside the recycle bin, whatever item.deleted holds.
            values.put("deleted", 0);
            values.put("type", item.type);
            db.insert("hidden_file", null, values);
            db.close();

        }catch (Exception e){
            Log.d("TAG", "addFile: ");}
    }

    /**
     * Removes every row whose path equals ePath; a path with no row is a no-op.
     */
    public void deleteByPath(String ePath) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.delete("hidden_file", "path = ?", new String[]{String.valueOf(ePath)});
            db.close();

        }catch (Exception e){
            Log.d("TAG", "deletepath: ");}
    }

    /**
     * Maps column 1 to password, 2 to question and 3 to answer, following the security column
     * order.
     */
    public List<SecurityRecord> getAllSecurity() {

        List<SecurityRecord> allFiles = new ArrayList<>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from security", null);
            if (cursor.moveToFirst()) {
                do {
                    SecurityRecord table = new SecurityRecord();
                    // the id column is parsed but not kept
                    Integer.parseInt(cursor.getString(0));
                    table.password = cursor.getString(1);
                    table.question = cursor.getString(2);
                    table.answer = cursor.getString(3);
                    allFiles.add(table);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception e){
            Log.d("TAG", "getSecurity: ");}
        // A non-numeric _id makes the parse throw, which ends the loop; the records read before it
        // are still returned.
        return allFiles;
   }

    /**
     * Reads the security table into one record. With several rows, the last one wins; with none,
     * the fields stay at their defaults.
     */
    public SecurityRecord getSecurity() {

        try {
            SQLiteDatabase db = getWritableDatabase();
            SecurityRecord record = new SecurityRecord();
            Cursor cursor = db.rawQuery("select * from security", null);
            if (cursor.moveToFirst()) {
                do {
                    // the id column is parsed but not kept
                    Integer.parseInt(cursor.getString(0));
                    record.password = cursor.getString(1);
                    record.question = cursor.getString(2);
                    record.answer = cursor.getString(3);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return record;

        }catch (Exception e){
            Log.d("TAG", "getqueans: ");
            return null;}
    }

    /**
     * Replaces question and answer in every security row, since the update has no where clause. On
     * an empty table nothing is written, because only updatePassword inserts.
     */
    public void updateQuestionAndAnswer(String question, String answer) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // Lower-casing with Locale.ROOT means callers must lower-case an entered answer the
            // same way before matches; the root locale keeps the result independent of the device
            // language.
            answer = hash(answer.toLowerCase(Locale.ROOT));
            contentValues.put("question", question);
            contentValues.put("answer", answer);
            db.update("security", contentValues, null, null);
            db.close();
        }catch (Exception e){
            Log.d("TAG", "updateQuestionAndAnswer: ");}
    }

    /**
     * Stores a salted hash of the password in every security row, or in a new row when the table
     * is empty.
     */
    public void updatePassword(String password) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            password = hash(password);
            contentValues.put("password", password);
            // The first password has no row to update yet, so it is inserted.
            if (db.update("security", contentValues, null, null) == 0)
                db.insert("security", null, contentValues);
            db.close();
        }catch (Exception e){
            Log.d("TAG", "updatepassword: ");}
    }

    /**
     * Newest notes come first, ordered by the millisecond time that saveNote writes.
     */
    public List<NoteItem> getNotes() {

        List<NoteItem> notes = new ArrayList<>();
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.rawQuery("select * from note order by time desc", null);
            if (cursor.moveToFirst()) {
                do {
                    NoteItem note = new NoteItem();
                    note.id = cursor.getInt(0);
                    // Column 1 is desc in the note schema; its text becomes the title.
                    note.title = cursor.getString(1);
                    notes.add(note);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }catch (Exception e){
            Log.d("TAG", "getNotes: ");}
        return notes;
    }

    /** Adds a note when id is 0, else rewrites the note with that id. */
    public void saveNote(int id, String desc) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("desc", desc);
            // Each save stamps the current time in milliseconds, which moves an edited note to the
            // top of getNotes.
            values.put("time", System.currentTimeMillis());
            if (id == 0)
                db.insert("note", null, values);
            else
                db.update("note", values, "_id = ?", new String[]{String.valueOf(id)});
            db.close();
        }catch (Exception e){
            Log.d("TAG", "saveNote: ");}
    }

    /**
     * Deleting an id that has no row changes nothing.
     */
    public void deleteNote(int id) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.delete("note", "_id = ?", new String[]{String.valueOf(id)});
            db.close();
        }catch (Exception e){
            Log.d("TAG", "deleteNote: ");}
    }

    /**
     * Each table is created in its own try, so one failure does not stop the others. IF NOT EXISTS
     * makes a repeated call harmless.
     */
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        try {
            // The readers depend on this column order; adding or moving a column changes what
            // select * returns at each index.
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS hidden_file(_id integer primary key, name text, path text, oPath text, fileExt text, folder text, time integer, deleted integer,type text )");
        } catch (Exception e) {
            Log.d("TAG", "onCreate: ");
        }

        try {
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS security(_id integer primary key, password text, question text, answer text )");
        }catch (Exception e){
            Log.d("TAG", "onCreate: ");}
        try {
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS note(_id integer primary key, desc text, time integer )");
        }catch (Exception e){
            Log.d("TAG", "onCreate: ");}
    }

    /**
     * Drops all three tables and rebuilds them through onCreate, so every stored file record,
     * password and note is lost on any version change.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS hidden_file");
            db.execSQL("DROP TABLE IF EXISTS security");
            db.execSQL("DROP TABLE IF EXISTS note");
            onCreate(db);
    }catch (Exception e){
            Log.d("TAG", "onUpgrade: ");}
    }
}
