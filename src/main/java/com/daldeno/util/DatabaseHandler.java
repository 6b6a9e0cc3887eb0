/*
 * Keeps the app's bus route data in one SQLite database with three tables: bus details (number,
 * origin, destination, stage list, service type), locality-to-stage mappings, and per-bus timings.
 * Every table is created with IF NOT EXISTS on create, on each open and on upgrade, so schema
 * setup can repeat harmlessly and rows survive version bumps. Callers fill the tables through the
 * add methods, then search them. Locality lookups expand a typed place into its listed stages, and
 * each stage pair is matched against the stored stage text with substring LIKE queries. The two
 * route-pair searches close the database when done, so the next get...Database call reopens it and
 * onOpen runs again.
 */
package com.daldeno.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * No method holds the database in a field; each one asks the helper for it.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 2;
	// Database Name
	private static final String DATABASE_NAME = "busroutedb";
	// Table names
	private static final String TABLE_BUSDETAILS = "busdetails";
	private static final String TABLE_LOCALITIES = "localities";
	private static final String TABLE_BUSTIMING = "bustiming";
	
	
	// Column names
	private static final String ID = "id";
	/**
	 * The stored column is spelled exactly busnumer. updateBusNum and updateACBus repeat that
	 * spelling as literal text in their where clauses, so changing this constant alone would split
	 * them from the schema.
	 */
	private static final String BUS_NUMBER = "busnumer";
	private static final String ORIGIN = "origin";
	private static final String DESTINATION = "destination";
	private static final String STAGES = "stages";
	private static final String SERVICETYPE = "servicetype";
	private static final String STAGENAME = "stage_name";
	private static final String LOCALITYNAME = "locality_name";
	private static final String ACBUS_NUMBER = "busNum";
	private static final String ORIGIN_TIMING = "origin_timing";
	private static final String DESTINATION_TIMING = "destination_timing";
	
	

	/**
	 * A device holding a lower stored version than 2 gets onUpgrade, which only reruns onCreate.
	 */
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {

		// id is INTEGER PRIMARY KEY, so SQLite assigns it on insert because no add method supplies
		// one. stages keeps a route's whole stage list as one string, which the searches test with
		// LIKE.
		final String CREATE_BUSDETAILS_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_BUSDETAILS + "(" + ID + " INTEGER PRIMARY KEY,"
				+ BUS_NUMBER + " TEXT," + ORIGIN + " TEXT," + DESTINATION
				+ " TEXT," + STAGES + " TEXT," + SERVICETYPE + " TEXT" + ")";
		db.execSQL(CREATE_BUSDETAILS_TABLE);
		
		final String CREATE_LOCALITIES_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_LOCALITIES + "(" + ID + " INTEGER PRIMARY KEY,"
				+ STAGENAME + " TEXT," + LOCALITYNAME + " TEXT" + ")";
		db.execSQL(CREATE_LOCALITIES_TABLE);

		
		final String CREATE_BUSTIMING_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_BUSTIMING + "(" + ID + " INTEGER PRIMARY KEY,"
				+ ACBUS_NUMBER + " TEXT," + ORIGIN_TIMING + " TEXT," + DESTINATION_TIMING
				+ " TEXT" + ")";
		db.execSQL(CREATE_BUSTIMING_TABLE);


	}

	/**
	 * Runs on every open. Repeating the IF NOT EXISTS statements recreates, empty, any table
	 * removed by dropTable or dropTableLocalities the next time the database is opened, and
	 * changes nothing otherwise.
	 */
	@Override
	public void onOpen(SQLiteDatabase db){
		final String CREATE_BUSDETAILS_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_BUSDETAILS + "(" + ID + " INTEGER PRIMARY KEY,"
				+ BUS_NUMBER + " TEXT," + ORIGIN + " TEXT," + DESTINATION
				+ " TEXT," + STAGES + " TEXT," + SERVICETYPE + " TEXT" + ")";
		db.execSQL(CREATE_BUSDETAILS_TABLE);

		final String CREATE_LOCALITIES_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_LOCALITIES + "(" + ID + " INTEGER PRIMARY KEY,"
				+ STAGENAME + " TEXT," + LOCALITYNAME + " TEXT" + ")";
		db.execSQL(CREATE_LOCALITIES_TABLE);


		final String CREATE_BUSTIMING_TABLE = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_BUSTIMING + "(" + ID + " INTEGER PRIMARY KEY,"
				+ ACBUS_NUMBER + " TEXT," + ORIGIN_TIMING + " TEXT," + DESTINATION_TIMING
				+ " TEXT" + ")";
		db.execSQL(CREATE_BUSTIMING_TABLE);
	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Because every statement uses IF NOT EXISTS, an upgrade keeps existing tables and rows
		// exactly as they are, and no column is added or changed.
		onCreate(db);

	}

	/**
	 * Empties busdetails only; the other two tables keep their rows.
	 */
	public void deleteAllRows() {
		SQLiteDatabase db = this.getWritableDatabase();

		String sql = "DELETE FROM " + TABLE_BUSDETAILS;
		db.execSQL(sql);
	}
	
	public void deleteAllRowsInBusTimings() {
		SQLiteDatabase db = this.getWritableDatabase();

		String sql = "DELETE FROM " + TABLE_BUSTIMING;
		db.execSQL(sql);	
		
	}
	
	
	public void createTableBusTimings() {
		SQLiteDatabase db = this.getWritableDatabase();

		// onCreate and onOpen both create bustiming, so this only adds it when it is missing.
		String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_BUSTIMING
				+ "(" + ID + " INTEGER PRIMARY KEY," + ACBUS_NUMBER + " TEXT,"
				+ ORIGIN_TIMING + " TEXT," + DESTINATION_TIMING + " TEXT" + ")";
			
		db.execSQL(sql);
	}
	
	public void createTable() {
	}
	
	public void createTableLocalities() {
		SQLiteDatabase db = this.getWritableDatabase();

		String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_LOCALITIES
				+ "(" + ID + " INTEGER PRIMARY KEY," + STAGENAME + " TEXT,"
				+ LOCALITYNAME + " TEXT" + ")";
			
		db.execSQL(sql);
	}

	public void deleteAllRowsInLocalities() {
		SQLiteDatabase db = this.getWritableDatabase();

		String sql = "DELETE FROM " + TABLE_LOCALITIES;
		db.execSQL(sql);
	}
	
	/**
	 * After this, queries on localities raise errors until onOpen or createTableLocalities
	 * recreates the table.
	 */
	public void dropTableLocalities() {
		SQLiteDatabase db = this.getWritableDatabase();

		String sql = "DROP TABLE IF EXISTS " + TABLE_LOCALITIES;
		db.execSQL(sql);	
	}
	
	public void dropTable() {
		SQLiteDatabase db = this.getWritableDatabase();

		String sql = "DROP TABLE IF EXISTS " + TABLE_BUSDETAILS;
		db.execSQL(sql);
	}
	
	/**
	 * Inserts with no duplicate check, so adding the same bus twice stores two rows, and
	 * getBusInfo then reads only the first. db.insert reports a failed insert as -1 instead of
	 * throwing; the catch covers exceptions such as a null argument.
	 */
	public void addACBusTimings(AcBusTimingsDAO acBusNum) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();

			values.put(ACBUS_NUMBER, acBusNum.getBusnumber());
			values.put(ORIGIN_TIMING, acBusNum.getOriginDepartureTiming());
			values.put(DESTINATION_TIMING, acBusNum.getDestinationDepartureTiming());
			
			// Inserting Row
			db.insert(TABLE_BUSTIMING, null, values);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	// Adding new bus details
	public void addBusNum(BusNumDAO busNum) {
		// A bus number already present gets a second row, which getBusNum and the route searches
		// will both see.
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();

			values.put(BUS_NUMBER, busNum.getBusnumber());
			values.put(ORIGIN, busNum.getOrigin());
			values.put(DESTINATION, busNum.getDestination());
			values.put(STAGES, busNum.getStages());
			values.put(SERVICETYPE, busNum.getServiceType());
			
			// Inserting Row
			db.insert(TABLE_BUSDETAILS, null, values);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The searches split the stage name on commas, so it may carry several stages joined by
	 * commas.
	 */
	public void addLocalities(LocalitiesDAO addLocalities) {
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();

			values.put(STAGENAME, addLocalities.getStage_name());
			values.put(LOCALITYNAME, addLocalities.getLocality_name());
			
			// Inserting Row
			db.insert(TABLE_LOCALITIES, null, values);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Getting single BusNum by bus number
	public BusNumDAO getBusNum(String busNum) {
		// Starts null and stays null when nothing matches: moveToFirst returns false, getString
		// then throws, and the catch prints it.
		BusNumDAO busInformation = null;
		SQLiteDatabase db = this.getReadableDatabase();

		// The projection order fixes the column indices 0 to 4 passed to the constructor.
		// String.valueOf turns a null argument into the text null, which is then searched for
		// literally.
		Cursor cursor = db.query(TABLE_BUSDETAILS, new String[] { BUS_NUMBER,
				ORIGIN, DESTINATION, STAGES, SERVICETYPE }, BUS_NUMBER + "=?",
				new String[] { String.valueOf(busNum) }, null, null, null, null);

		try {
			if (cursor != null) {
				cursor.moveToFirst();

				busInformation = new BusNumDAO(cursor.getString(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4));

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return busInformation;
	}

	/**
	 * Same contract as getBusNum: first matching row only, null when none. The shared database
	 * stays open, as the launch's fill thread may be writing to it.
	 */
	public AcBusTimingsDAO getBusInfo(String busNum) {
		AcBusTimingsDAO busInformation = null;
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = db.query(TABLE_BUSTIMING, new String[] { ACBUS_NUMBER,
				ORIGIN_TIMING, DESTINATION_TIMING }, ACBUS_NUMBER + "=?",
				new String[] { String.valueOf(busNum) }, null, null, null, null);

		try {
			if (cursor != null) {
				cursor.moveToFirst();

				busInformation = new AcBusTimingsDAO(cursor.getString(0),
						cursor.getString(1), cursor.getString(2));

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return busInformation;
	}
	
	public LocalitiesDAO getLocalityInfo(String localityName) {
		LocalitiesDAO localityInfo = null;
		SQLiteDatabase db = this.getReadableDatabase();
		// Here the query itself sits inside try and the cursor is declared outside it, so a
		// failing query, such as one after dropTableLocalities, is caught and the close is
		// guarded.
		Cursor cursor = null;

		try {

			cursor = db.query(TABLE_LOCALITIES, new String[] { LOCALITYNAME,
					STAGENAME }, LOCALITYNAME + "=?",
					new String[] { String.valueOf(localityName) }, null, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();

				// Column 0 is the locality name and column 1 the stage text, following the
				// projection, passed in that order.
				localityInfo = new LocalitiesDAO(cursor.getString(0), cursor.getString(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return localityInfo;
	}

	// Getting bus details Count
	public int getCount() {
		int returnCount = 0;
		SQLiteDatabase database = this.getReadableDatabase();
		// Counts through cursor.getCount over SELECT *. rawQuery sits outside the try, so an error
		// such as a dropped table reaches the caller; an empty table gives 0.
		String countQuery = "SELECT * FROM " + TABLE_BUSDETAILS;
		Cursor cursor = database.rawQuery(countQuery, null);
		try {
			returnCount = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return returnCount;

	}
	
	// Getting Localities Count
	public int getLocalitiesCount() {
		int returnCount = 0;
		SQLiteDatabase database = this.getReadableDatabase();
		String countQuery = "SELECT * FROM " + TABLE_LOCALITIES;
		Cursor cursor = database.rawQuery(countQuery, null);
		try {
			returnCount = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return returnCount;

	}
	
	// Getting Bus Timings Count
	public int getBusTimingsCount() {
		int returnCount = 0;
		SQLiteDatabase database = this.getReadableDatabase();
		String countQuery = "SELECT * FROM " + TABLE_BUSTIMING;
		Cursor cursor = database.rawQuery(countQuery, null);
		try {
			returnCount = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return returnCount;

	}
	
	// Getting AC bus Count
	public int getACBusNumberCount() {
		int returnCount = 0;
		SQLiteDatabase database = this.getReadableDatabase();
		// Counts only rows whose service type is exactly AC, the value updateACBus writes.
		String countQuery = "SELECT * FROM " + TABLE_BUSDETAILS + " WHERE "
				+ SERVICETYPE + " == 'AC'";
		Cursor cursor = database.rawQuery(countQuery, null);
		try {
			returnCount = cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return returnCount;

	}
	
	
	/**
	 * Rewrites the four fields of every row whose bus number equals busNum; the number itself is
	 * unchanged. When no row matches, nothing is written and no error is raised.
	 */
	public void updateBusNum(String busNum, String Origin, String Destination, String Stages, String ServiceType) {
		SQLiteDatabase db = this.getReadableDatabase();
		try {

		ContentValues updateBusNumber = new ContentValues();
			updateBusNumber.put("origin", Origin);
			updateBusNumber.put("destination", Destination);
			updateBusNumber.put("stages", Stages);
			updateBusNumber.put("servicetype", ServiceType);

		db.update(TABLE_BUSDETAILS, 
		  updateBusNumber, "busnumer == ?", new String[] { String.valueOf(busNum) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The new locality_name equals the value in the where clause, so only stage_name actually
	 * changes, on every row with that locality.
	 */
	public void updateLocalityDAO(String localityName, String StageName) {
		SQLiteDatabase db = this.getReadableDatabase();
		try {

		ContentValues updateLocalityDAO = new ContentValues();
			updateLocalityDAO.put("locality_name", localityName);
			updateLocalityDAO.put("stage_name", StageName);

		db.update(TABLE_LOCALITIES, 
		  updateLocalityDAO, "locality_name == ?", new String[] { String.valueOf(localityName) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Marks each listed number as AC by exact match on busnumer. A number with no row is skipped
	 * silently, a repeated entry reruns the same update, and buses not listed keep their service
	 * type.
	 */
	public void updateACBus() {
		String ACBusNumbers[] = {"5A", "1B", "12B", "19A", "17D", "E18", "19B", "21G", "A1",
				"21H", "24A", "27B", "70A", "A51", "D70",
				"219A", "370", "500", "500B", "500C", "568C", "500V", "521", "554", "570", "576", "588", "599",
				"597", "47A", "K70", "17M", "29C", "27B", "7M", "7H", "15B", "11H", "101", "M70", "114", "7070A", "T51"};
		SQLiteDatabase db = this.getReadableDatabase();
		try {

		for(int i=0;i<ACBusNumbers.length;i++)
		{
		ContentValues updateBusNumbers = new ContentValues();
			updateBusNumbers.put("servicetype", "AC");

		db.update(TABLE_BUSDETAILS, 
		  updateBusNumbers, "busnumer == '"+ACBusNumbers[i]+"'", null);
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Expands both ends into stage candidates, queries every pair and concatenates the results. On
	 * a locality hit, the stage text is split on commas and the typed name is appended if absent.
	 * Example: origin stage text S1,S2 and no destination hit give [S1, S2, Origin] and
	 * [Destination], so three pair queries run. Results from different pairs are appended with no
	 * removal of repeats, so one bus can appear several times.
	 */
	public ArrayList<String> getLocalitiesForOriginDestination(String Origin, String Destination) {
		
		ArrayList<String> localityOrigin = findOriginLocalities(Origin);
		ArrayList<String> localityDestination = findOriginLocalities(Destination);
		
		ArrayList<String> suggestedBusNum = new ArrayList<String>();
		
		String origin[]= {Origin};
		String destination[]= {Destination};
		
		if(localityOrigin.size()>0)
		{
			origin = localityOrigin.get(0).split(",");
		}
		if(localityDestination.size()>0)
		{
			destination = localityDestination.get(0).split(",");
		}
		
		List<String> originList = new ArrayList<String>();
		for(int m=0; m< origin.length;m++)
		{
			originList.add(origin[m]);
		}
		if(!originList.contains(Origin))
		{
			originList.add(Origin);
		}
		
		List<String> destinationList = new ArrayList<String>();
		for(int n=0; n< destination.length;n++)
		{
			destinationList.add(destination[n]);
		}
		if(!destinationList.contains(Destination))
		{
			destinationList.add(Destination);
		}

		// The longer list drives the outer loop. The other branch passes the destination first,
		// which gives the same rows because the pair query only requires both strings to occur
		// somewhere in the stage text.
		if(originList.size()>=destinationList.size())
		{
			for(int i=0;i<originList.size();i++)
			{
				for(int k=0;k<destinationList.size();k++)
				{
					suggestedBusNum.addAll(getListOfRoutesForOriginDestination(originList.get(i),destinationList.get(k)));
				}
			}
		}
		else if (destinationList.size()>=origin.length)
		{
			for(int i=0;i<destinationList.size();i++)
			{
				for(int k=0;k<originList.size();k++)
				{
					suggestedBusNum.addAll(getListOfRoutesForOriginDestination(destinationList.get(i),originList.get(k)));
				}
			}
		}
		
		return suggestedBusNum;
		
	}
	
	
	
	/**
	 * Returns each bus number (column 1 after id) once, in row order, for rows whose stage text
	 * contains both strings in either order. SQLite LIKE ignores ASCII case, and the trim lets
	 * pieces split from text such as S1, S2 still match.
	 */
	public ArrayList<String> getListOfRoutesForOriginDestination(String Origin, String Destination)
	{
		ArrayList<String> suggestedBusNum = new ArrayList<String>();
		String q = 
				 "SELECT * FROM " + TABLE_BUSDETAILS + " WHERE " + STAGES + " LIKE ('%' || ? || '%')"
								 		+ " AND " + STAGES + " LIKE ('%' || ? || '%')";
				SQLiteDatabase db = this.getWritableDatabase();
				
				try {
			    	Cursor cursor = db.rawQuery(q, new String[] { Origin.trim(), Destination.trim() });
					if (cursor.moveToFirst()) {
						do {
							
							if(!suggestedBusNum.contains(cursor.getString(1)))
							{
								suggestedBusNum.add(cursor.getString(1));
							}
	
						} while (cursor.moveToNext());
					}
					cursor.close();
				}
			    catch (Exception e) {
					e.printStackTrace();
				}
			    finally {
					// Closing here means each pair in the loops above reopens the database through
					// the helper.
					db.close();
				}
		return suggestedBusNum;  
		
	}
	
	
	
	
	/**
	 * Uses the same expansion and pairing as getLocalitiesForOriginDestination, but each pair goes
	 * to the AC-only query.
	 */
	public ArrayList<String> getLocalitiesForACOriginDestination(String Origin, String Destination) {
		
		ArrayList<String> localityOrigin = findOriginLocalities(Origin);
		ArrayList<String> localityDestination = findOriginLocalities(Destination);
		
		ArrayList<String> suggestedBusNum = new ArrayList<String>();
		
		String origin[]= {Origin};
		String destination[]= {Destination};
		
		if(localityOrigin.size()>0)
		{
			origin = localityOrigin.get(0).split(",");
		}
		if(localityDestination.size()>0)
		{
			destination = localityDestination.get(0).split(",");
		}
		
		List<String> originList = new ArrayList<String>();
		for(int m=0; m< origin.length;m++)
		{
			originList.add(origin[m]);
		}
		if(!originList.contains(Origin))
		{
			originList.add(Origin);
		}
		
		List<String> destinationList = new ArrayList<String>();
		for(int n=0; n< destination.length;n++)
		{
			destinationList.add(destination[n]);
		}
		if(!destinationList.contains(Destination))
		{
			destinationList.add(Destination);
		}

		if(originList.size()>=destinationList.size())
		{
			for(int i=0;i<originList.size();i++)
			{
				for(int k=0;k<destinationList.size();k++)
				{
					suggestedBusNum.addAll(getListOfRoutesForACOriginDestination(originList.get(i),destinationList.get(k)));
				}
			} 
		}
		else if (destinationList.size()>=origin.length)
		{
			for(int i=0;i<destinationList.size();i++)
			{
				for(int k=0;k<originList.size();k++)
				{
					suggestedBusNum.addAll(getListOfRoutesForACOriginDestination(destinationList.get(i),originList.get(k)));
				}
			}
		}
		
		return suggestedBusNum;
		
	}
	

	
	
	/**
	 * Works like the general pair query, plus an exact service type AC condition.
	 */
	public ArrayList<String> getListOfRoutesForACOriginDestination(String Origin, String Destination)
	{
		ArrayList<String> suggestedBusNum = new ArrayList<String>();
		String q = 
				 "SELECT * FROM " + TABLE_BUSDETAILS + " WHERE " + STAGES + " LIKE ('%' || ? || '%')"
								 		+ " AND " + STAGES + " LIKE ('%' || ? || '%')"
								 		+ " AND " + SERVICETYPE + " ==" + "'AC'";
				SQLiteDatabase db = this.getWritableDatabase();
				
				try {
			    	Cursor cursor = db.rawQuery(q, new String[] { Origin.trim(), Destination.trim() });
					if (cursor.moveToFirst()) {
						do {
	
							if(!suggestedBusNum.contains(cursor.getString(1)))
							{
								suggestedBusNum.add(cursor.getString(1));
							}
	
						} while (cursor.moveToNext());
					}
					cursor.close();
				}
			    catch (Exception e) {
					e.printStackTrace();
				}
			    finally {
					db.close();
				}
		return suggestedBusNum;  
		
	}
	
	/**
	 * Returns at most one element: the still comma-joined stage text (column 1) of the first
	 * localities row whose name contains Origin. It is empty on no match or on error. With no
	 * ORDER BY, which row comes first when a short input matches many is left to SQLite.
	 */
	public ArrayList<String> findOriginLocalities(String Origin)
	{
		
		String q = 
				"SELECT * FROM " + TABLE_LOCALITIES + " WHERE " + LOCALITYNAME + " LIKE ('%' || ? || '%')";

		ArrayList<String> localityOrigin = new ArrayList<String>();

		try {
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(q, new String[] { Origin.trim() });
			// only the first matching row is used
			if (cursor.moveToFirst()) {
				localityOrigin = new ArrayList<String>();
				localityOrigin.add(cursor.getString(1));
			}
			cursor.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return localityOrigin;
				
	}

	
	/**
	 * Performs the same lookup, but splits the first hit's stage text on commas into untrimmed
	 * pieces; for example, S1,S2 gives [S1, S2].
	 */
	public ArrayList<String> findOriginLocalitiesToMatch(String Origin)
	{
		
		String q = 
				"SELECT * FROM " + TABLE_LOCALITIES + " WHERE " + LOCALITYNAME + " LIKE ('%' || ? || '%')";

		ArrayList<String> localityOrigin = new ArrayList<String>();

		try {
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(q, new String[] { Origin.trim() });
			// only the first matching row is used
			if (cursor.moveToFirst()) {
				localityOrigin = new ArrayList<String>();
				String[] local = cursor.getString(1).split(",");
				
				for(int i = 0; i<local.length;i++)
				{
					localityOrigin.add(local[i]);
				}
				cursor.close();
				return localityOrigin;
			}
			cursor.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return localityOrigin;
						
	}
	
	/**
	 * Returns full records for rows whose stages contain both untrimmed strings and whose service
	 * type is exactly Night Service. Service type is left unset, repeats are kept, and query
	 * errors reach the caller.
	 */
	public List<BusNumDAO> getListOfRoutesForOriginDestinationForNightService(String Origin, String Destination)
	{
		

		BusNumDAO busInfo;
        List<BusNumDAO> busList = new ArrayList<BusNumDAO>();
		// Select All Query
		String q = 
		"SELECT * FROM " + TABLE_BUSDETAILS + " WHERE " + STAGES + " LIKE ('%' || ? || '%')"
								 		+ " AND " + STAGES + " LIKE ('%' || ? || '%')"
								 		+ " AND " + SERVICETYPE + " = 'Night Service'";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(q, new String[] { String.valueOf(Origin), String.valueOf(Destination) });

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {

					busInfo = new BusNumDAO();
					busInfo.setBusnumber(cursor.getString(1));
					busInfo.setOrigin(cursor.getString(2));
					busInfo.setDestination(cursor.getString(3));
					busInfo.setStages(cursor.getString(4));
					
					// Adding bus to list
					busList.add(busInfo);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return bus list
		return busList;
		
		
	}	

	
	/**
	 * Returns one record per row whose stages contain selectedStage, filled from columns 1 to 4.
	 * An error is printed and whatever was collected so far is returned; the database stays open.
	 */
	public List<BusNumDAO> getBusNumbersForStage(String selectedStage)
	{
		

		BusNumDAO busInfo;
        List<BusNumDAO> busList = new ArrayList<BusNumDAO>();
		// Select All Query
		String q = 
		"SELECT * FROM " + TABLE_BUSDETAILS + " WHERE " + STAGES + " LIKE ('%' || ? || '%') ";
		
				SQLiteDatabase db = this.getWritableDatabase();
				
				try {
					
			    	Cursor cursor = db.rawQuery(q, new String[] { String.valueOf(selectedStage) });
					if (cursor.moveToFirst()) {
						do {
		
								busInfo = new BusNumDAO();
								busInfo.setBusnumber(cursor.getString(1));
								busInfo.setOrigin(cursor.getString(2));
								busInfo.setDestination(cursor.getString(3));
								busInfo.setStages(cursor.getString(4));
								
								// Adding bus to list
								busList.add(busInfo);
						} while (cursor.moveToNext());
					}
					cursor.close();
				}
			    catch (Exception e) {
					e.printStackTrace();
				}
		// return bus list
		return busList;
		
		
	}	
	

}
