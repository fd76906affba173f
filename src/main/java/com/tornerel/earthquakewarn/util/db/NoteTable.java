/*
 * Defines the earthquake note table in SQL: its column names, drop and create statements, and
 * fixed column positions that follow the create order.
 */
package com.tornerel.earthquakewarn.util.db;

public interface NoteTable {
	String TABLE_NAME = "earthquake";

	String ID = "_id";
	String TITLE = "title";
	String PLACE_NAME = "placeName";
	String DATE = "date";

	static final String SQL_TABLE_DROP = String.format("DROP TABLE IF EXISTS %s;", TABLE_NAME);

	static final String SQL_TABLE_CREATE = "" + "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
			+ "(" + ID + " INTEGER PRIMARY KEY," + TITLE + " TEXT," + PLACE_NAME + " TEXT," + DATE + " INTEGER" + ");";

	/**
	 * Positions match the column order in SQL_TABLE_CREATE, so INDEX_CITY refers to the placeName
	 * column.
	 */
	static final int INDEX_ID = 0;
	static final int INDEX_TITLE = 1;
	static final int INDEX_CITY = 2;
	static final int INDEX_DATE = 3;
}
