/*
 * Stores favourites and integer settings in a local SQLite database through an inner
 * SQLiteOpenHelper. One table holds favourite entries of id, rating, file name and title; the
 * other maps a text id to an integer value, used for text colour, background colour, text size and
 * arbitrary keys. open must be called before any other method because it creates the helper and
 * the writable handle every query uses, and close releases it. Each setter deletes existing rows
 * for its id before inserting, so an id normally has one row. Each getter falls back to a default
 * when no row is found.
 */
package com.ixvenia.bangla_kobita_samogro.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvenia.bangla_kobita_samogro.utils.Info;

import java.util.ArrayList;

public class SQLite_Database {
	/**
	 * data for favourite
	 */
	public static final String ColoumKeyId = "id";
	public static final String ColoumKeyRating = "rating";
	public static final String ColoumKeyFileName = "file_name";
	public static final String ColoumKeyTextTitle = "text_title";
	/**
	 * data for other keys & values
	 */
	public static final String ColoumKeyValue = "value";

	private static final String DATABASE_NAME = Info.DBName;
	private static final int DATABASE_VERSION = 1;
	/**
	 * Index 0 is the favourites table and index 1 the key/value table; the methods below address
	 * tables by these positions.
	 */
	public  static final String[] DATABASE_TABLE_Name = {"rated_message_info", "app_info"};

	private SQLiteDatabase ourDatabase;
	private final Context ourContext;
	private DbHelper ourHelper;

	public SQLite_Database(Context c) {
		ourContext = c;
	}





	/**
	 * Creates both tables on first open and, on a version change, drops and recreates them,
	 * discarding all stored favourites and settings.
	 */
	private static class DbHelper extends SQLiteOpenHelper {

		public DbHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		public void onCreate(SQLiteDatabase _db) {
			final String Str_command1 = "CREATE TABLE " + DATABASE_TABLE_Name[0] + "(" + ColoumKeyId + " TEXT NOT NULL,"
					+ ColoumKeyRating + " TEXT NOT NULL," + ColoumKeyFileName + " TEXT NOT NULL," + ColoumKeyTextTitle
					+ " TEXT NOT NULL" + ");";

			final String Str_command2 = "CREATE TABLE " + DATABASE_TABLE_Name[1] + "(" + ColoumKeyId + " TEXT NOT NULL,"
					+ ColoumKeyValue + " INTEGER" + ");";

			_db.execSQL(Str_command1);
			_db.execSQL(Str_command2);
		}

		/**
		 * Works on its own writable handle and leaves the key/value table untouched.
		 */
		public void resetRating() {// drops and recreates the favourite table
			SQLiteDatabase db = this.getWritableDatabase();
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_Name[0]);

			final String Str_command1 = "CREATE TABLE " + DATABASE_TABLE_Name[0] + "(" + ColoumKeyId + " TEXT NOT NULL,"
					+ ColoumKeyRating + " TEXT NOT NULL," + ColoumKeyFileName + " TEXT NOT NULL," + ColoumKeyTextTitle
					+ " TEXT NOT NULL" + ");";

			db.execSQL(Str_command1);

		}

		public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
			for (String table : DATABASE_TABLE_Name)
				_db.execSQL("DROP TABLE IF EXISTS " + table);
			onCreate(_db);
		}
	}

	/**
	 * When the database file does not exist yet, getWritableDatabase runs onCreate to build both
	 * tables.
	 */
	public SQLite_Database open() throws SQLException {
		ourHelper = new DbHelper(ourContext);
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		ourHelper.close();
	}


	public int _getTextColor() {
		int Result = 0;
		String[] coloums = { ColoumKeyValue };
		Cursor c = ourDatabase.query(DATABASE_TABLE_Name[1], coloums, ColoumKeyId + "='" + "text_color" + "'", null,
				null, null, null);
		// A freshly returned cursor reports isAfterLast only when it has no rows, so this detects
		// a missing setting and returns the fixed default.
		if (c.isAfterLast()) {
			c.close();
			return 0xFF000000;
		}
		int keyindex = c.getColumnIndex(ColoumKeyValue);
		// If duplicate rows exist, the loop leaves Result holding the last row's value.
		while (c.moveToNext()) {
			Result = c.getInt(keyindex);
		}
		c.close();
		return Result;
	}

	public void _setTextColor(int text_color) {
		// A failed delete is printed and the insert still runs.
		try {
			ourDatabase.delete(DATABASE_TABLE_Name[1], ColoumKeyId + "=?", new String[] { "text_color" });
		} catch (Exception e) {
			e.printStackTrace();
		}

		ContentValues cv = new ContentValues();
		cv.put(SQLite_Database.ColoumKeyId, "text_color");
		cv.put(SQLite_Database.ColoumKeyValue, text_color);
		ourDatabase.insert(DATABASE_TABLE_Name[1], null, cv);
	}

	public int _getBackgroundColor() {
		int Result = 0;
		String[] coloums = { ColoumKeyValue };
		Cursor c = ourDatabase.query(DATABASE_TABLE_Name[1], coloums,
				ColoumKeyId + "='" + "background_color" + "'", null, null, null, null);
		if (c.isAfterLast()) {
			c.close();
			return 0xDDB9D682;
		}
		int keyindex = c.getColumnIndex(ColoumKeyValue);
		while (c.moveToNext()) {
			Result = c.getInt(keyindex);
		}
		c.close();
		return Result;
	}

	public void _setBackgroundColor(int background_color) {
		ourDatabase.delete(DATABASE_TABLE_Name[1], ColoumKeyId + "=?", new String[] { "background_color" });

		ContentValues cv = new ContentValues();
		cv.put(SQLite_Database.ColoumKeyId, "background_color");
		cv.put(SQLite_Database.ColoumKeyValue, background_color);
		ourDatabase.insert(DATABASE_TABLE_Name[1], null, cv);
	}

	public int _getTextSize() {
		int Result = 9;
		String[] coloums = { ColoumKeyValue };
		Cursor c = ourDatabase.query(DATABASE_TABLE_Name[1], coloums, ColoumKeyId + "='" + "text_size" + "'", null,
				null, null, null);
		// Unlike the colour getters, a missing size is also written back as 9, so later reads find
		// a stored row.
		if(c.isAfterLast())
		{
			c.close();
			_setTextSize(9);
			return 9;
		}
		int keyindex = c.getColumnIndex(ColoumKeyValue);
		while (c.moveToNext()) {
			Result = c.getInt(keyindex);
		}
		c.close();

		return Result;
	}

	public void _setTextSize(int text_size) {
		ourDatabase.delete(DATABASE_TABLE_Name[1], ColoumKeyId + "=?", new String[] { "text_size" });

		ContentValues cv = new ContentValues();
		cv.put(SQLite_Database.ColoumKeyId, "text_size");
		cv.put(SQLite_Database.ColoumKeyValue, text_size);
		ourDatabase.insert(DATABASE_TABLE_Name[1], null, cv);
	}

	/**
	 * we can save a integer for any String key
	 * 
	 */
	public int _getKeyData(String key, int DefaultValue) {
		// Example: _getKeyData("k", 5) returns 5 until _setKeyData("k", 7) runs, after which it
		// returns 7.
		int Result = DefaultValue;
		String[] coloums = { ColoumKeyValue };
		Cursor c = ourDatabase.query(DATABASE_TABLE_Name[1], coloums,
				ColoumKeyId + "=?", new String[] { key.toString() }, null, null, null);
		if (c.isAfterLast()) {
			c.close();
			return DefaultValue;
		}
		int keyindex = c.getColumnIndex(ColoumKeyValue);
		while (c.moveToNext()) {
			Result = c.getInt(keyindex);
		}
		c.close();

		return Result;
	}

	/**
	 * Delete-then-insert keeps at most one row per key, so the getters' loop normally reads a
	 * single row.
	 */
	public void _setKeyData(String key, int value) {
		ourDatabase.delete(DATABASE_TABLE_Name[1], ColoumKeyId + "=?", new String[] { key.toString() });

		ContentValues cv = new ContentValues();
		cv.put(SQLite_Database.ColoumKeyId, key.toString());
		cv.put(SQLite_Database.ColoumKeyValue, value);
		ourDatabase.insert(DATABASE_TABLE_Name[1], null, cv);
	}

	/**
	 * Removing the id first makes this an insert-or-replace: adding the same id twice leaves one
	 * row with the newer values.
	 */
	public void _addFavourite(String _id, String _rating, String _file_name, String _title) {
		_removeFavourite(_id);
		ContentValues cv = new ContentValues();
		cv.put(SQLite_Database.ColoumKeyId, _id.toString());
		cv.put(SQLite_Database.ColoumKeyRating, _rating.toString());
		cv.put(SQLite_Database.ColoumKeyFileName, _file_name.toString());
		cv.put(SQLite_Database.ColoumKeyTextTitle, _title.toString());

		ourDatabase.insert(DATABASE_TABLE_Name[0], null, cv);
	}

	/**
	 * Exceptions from the delete are discarded, and an id with no row simply deletes nothing.
	 */
	public void _removeFavourite(String _id) {
		try {
			ourDatabase.delete(DATABASE_TABLE_Name[0], ColoumKeyId + "=?", new String[] { _id.toString() });
		} catch (Exception e) {
		}
	}

	/**
	 * Returns four parallel lists of ids, ratings, file names and titles, where the same index in
	 * each describes one row; an empty table yields four empty lists because moveToFirst fails and
	 * isAfterLast is then true.
	 */
	public ArrayList<String>[] _getFavouriteList() {
		String[] coloums = { ColoumKeyId, ColoumKeyRating, ColoumKeyFileName, ColoumKeyTextTitle };
		Cursor c = ourDatabase.query(DATABASE_TABLE_Name[0], coloums, null, null, null, null, null);
		int keyindexId = c.getColumnIndex(ColoumKeyId);
		int keyindexRating = c.getColumnIndex(ColoumKeyRating);
		int keyindexFileName = c.getColumnIndex(ColoumKeyFileName);
		int keyindexTitle = c.getColumnIndex(ColoumKeyTextTitle);

		@SuppressWarnings("unchecked")
		ArrayList<String>[] Result = new ArrayList[] { new ArrayList<String>(),
				new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>() };
		c.moveToFirst();
		while (!c.isAfterLast()) {
			Result[0].add(c.getString(keyindexId));
			Result[1].add(c.getString(keyindexRating));
			Result[2].add(c.getString(keyindexFileName));
			Result[3].add(c.getString(keyindexTitle));
			c.moveToNext();
		}
		c.close();

		return Result;
	}
}
