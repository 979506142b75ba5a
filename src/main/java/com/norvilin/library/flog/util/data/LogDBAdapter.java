/*
 * Stores and reads two kinds of records, general log entries and crash entries, in two SQLite
 * tables that share most of their columns, including a timestamp and a block of device and app
 * details. A single adapter instance wraps a database handed to init, and every read, insert,
 * count and delete goes through that shared handle; init must run before getInstance returns
 * anything but null. Inserts fill a ContentValues map inside a transaction, and reads turn each
 * cursor row back into a LogItem or CrashLogItem, newest first. Most methods catch failures and
 * report them through Flog.adv or ignore them, while the remove methods and the schema helpers let
 * exceptions reach the caller. The schema lives both in createTables and in a private
 * SQLiteOpenHelper that rebuilds both tables when the version changes.
 */
package com.norvilin.library.flog.util.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.norvilin.library.flog.BuildConfig;
import com.norvilin.library.flog.Flog;
import com.norvilin.library.flog.constants.EventType;
import com.norvilin.library.flog.util.SecretProvider;
import com.norvilin.library.flog.util.data.model.CrashLogItem;
import com.norvilin.library.flog.util.data.model.LogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides easy way to work with the flogging database
 */
public class LogDBAdapter {
	/**
	 * constants
	 */
	private static final String TAG = "LogDB";
	/**
	 * Name of the database file that clearOutdatedEmbeddedContent opens through DBHelper; the
	 * handle in mDb arrives already open through init, so nothing shown here ties it to this name.
	 */
	private static final String DATABASE_NAME = "b2fa8c798f49243a7077445b992668bf.db";
	/**
	 * Schema version given to DBHelper; when it is higher than the version stored in an existing
	 * file, SQLiteOpenHelper calls onUpgrade, which drops both tables and their rows before
	 * recreating them.
	 */
	private static final int DATABASE_VERSION = 2;
	/**
	 * class variables
	 */
	private SQLiteDatabase mDb;
	/**
	 * Set from BuildConfig.DEBUG by the constructor and passed as the first argument to Flog.adv
	 * by the read methods and closeCursorQueitly; the insert and count methods pass false instead.
	 */
	private static boolean LOGGING_ENABLED;
	/**
	 * The single adapter created by init; it stays null until init runs, and later init calls
	 * leave it, and the database it wraps, unchanged.
	 */
	private static LogDBAdapter INSTANCE;

	/**
	 * Private so that instances come only from init; the given database becomes the handle used by
	 * every instance method except clearOutdatedEmbeddedContent.
	 */
	private LogDBAdapter(SQLiteDatabase database) {
		this.mDb = database;
		// Static but written here, so its value is fixed when the first and only adapter is built.
		LOGGING_ENABLED = BuildConfig.DEBUG;
		//enable Write-Ahead Logging if it is not enabled yet
		if (!mDb.isWriteAheadLoggingEnabled()) {
			// Write-ahead logging lets queries run while a write transaction is open on the same
			// database, which matters because the batch inserts hold one transaction for a whole
			// list.
			mDb.enableWriteAheadLogging();
		}
	}

	/**
	 * Builds the shared adapter on the first call only, so callers must pass the final handle the
	 * first time. Example: init(a) followed by init(b) leaves INSTANCE wrapping a.
	 */
	public static void init(SQLiteDatabase database) {
		if (INSTANCE == null) {
			INSTANCE = new LogDBAdapter(database);
		}
	}

	/**
	 * Returns null until init has been called, so code that may run earlier must check the result.
	 */
	public static LogDBAdapter getInstance() {
		return INSTANCE;
	}

	/**
	 * This method removes all records from the log and crash log tables of the database file
	 * Any exception is ignored
	 *
	 * @param context {@link Context} used to open the database
	 */
	public void clearOutdatedEmbeddedContent(final Context context) {
		// Declared outside the try so the finally block can close it even when opening succeeds
		// but a delete fails.
		SQLiteDatabase database = null;
		try {
			// A new helper opens its own connection to the file named DATABASE_NAME; if the file
			// has no tables yet onCreate builds them, and if its stored version is older than
			// DATABASE_VERSION onUpgrade drops and rebuilds them.
			DBHelper dbHelper = new DBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
			// Opening can create or upgrade the file and can throw; any such failure lands in the
			// empty catch below and leaves database null.
			database = dbHelper.getWritableDatabase();
			//remove all records from both tables
			database.delete("_2165e4fa5bddb65a31f6a0c495c2fa37", null, null);
			// A null where clause deletes every row while keeping the table; a failure here, such
			// as a missing table, is swallowed by the empty catch.
			database.delete("_df489670744024b005b753168590241a", null, null);
		} catch (Exception e) {
			//do nothing
		} finally {
			// Only this helper's own connection is closed; mDb was opened separately and remains
			// usable.
			if (database != null) {
				database.close();
			}
		}
	}

	/**
	 * method to insert new {@link LogItem}
	 * @param item is the {@link LogItem} to be added
	 */
	public void insertLog(final LogItem item) {
		// One map carries the values for a single row, keyed by the column names used in
		// createTables.
		ContentValues values = new ContentValues();
		// The transaction is begun before the try, so the finally block always has an open
		// transaction to end.
		mDb.beginTransaction();
		try {
			// The stored id comes from the item itself here, unlike insertLogsList, which assigns
			// a new one to each row.
			values.put("_b80bb7740288fda1f201890375a60c8f", item.getId());
			values.put("_db45cc7d3917e150bbaa953bb685ded7", item.getSessionToken());
			values.put("_a974658670d8fcf0488b1652bde59aca", item.getPushToken());
			values.put("_2f264034c73acbd6baae70dd7edb3d3f", item.getEventType());
			values.put("_6f66e878c62db60568a3487869695820", item.getClassName());
			values.put("_14c4b06b824ec593239362517f538b29", item.getUserName());
			values.put("_9a0364b9e99bb480dd25e1f0284c8555", item.getContent());
			values.put("_f7768a9c2c265d9e42a98fd3d13be985", item.getTimeMillis());
			values.put("_e4aa4dcd5dd4f449019a87a1d6104f24", item.getLogLevel());
			// ContentValues stores a boolean as 1 or 0, which the readers turn back into a boolean
			// with a comparison against 1.
			values.put("_fd89784e59c72499525556f80289b2c7", item.isProduction());
			values.put("_15d61712450a686a7f365adf4fef581f", item.getMode());

			values.put("_913f9c49dcb544e2087cee284f4a00b7", item.getDevice());
			values.put("_2334ce15f89fd484db7c6703dc333f06", item.getDeviceBrand());
			values.put("_efe41f65acf08287ed6c61917660820b", item.getDeviceManufacturer());
			values.put("_1eeb7015cb5ffd423c766f0225f43664", item.getDeviceModel());
			values.put("_609e2b498c123de3628b49227ea497f8", item.getDeviceDisplay());
			values.put("_571ebb9796bab66b622beabe18129355", item.getDeviceBoard());
			values.put("_9fc3c91895e7db89222a1e6980023b19", item.getDeviceFingerprint());
			values.put("_816dd353fd2e95f73ade82f00282db65", item.getDeviceRAM());
			// Also stored as 1 or 0; the readers treat any value above 0 as true.
			values.put("_237dec4983e212b312baaa2a5d60de61", item.getUiThread());
			values.put("_82de7f87851ce5e514730c9a45d80f3f", item.getThreadPriority());
			values.put("_a398fb77df76e6153df57cd65fd0a7c5", item.getRadio());
			values.put("_c974a2882d1b4cae946cc621e92ad68f", item.getSystemSecurityPatch());
			values.put("_5617427dce0c23003ed7558a8e6bbb62", item.getBootloader());
			values.put("_2911ed8433ebe3d5b28d3472870bcc87", item.getApiLevel());
			values.put("_284fe08ea7b9275d465a04575c3854f0", item.getSdkName());
			values.put("_a2d043ffe20b847e1c4f98648f9d7c44", item.getSoftwareCodename());
			values.put("_808ae3c27ef5392e2b733e284fc530e0", item.getLocaleCountry());
			values.put("_ee27e596a19b19484862f0663ace235b", item.getLocaleLanguage());
			values.put("_b2c6cc48f97ccd71b16d31d88fc177a6", item.getTimezone());
			values.put("_d87e2d05e0840b2874a41f7da36d8e41", item.getAppVersionCode());
			values.put("_c1ca71afbe46b80ead7b03198607b498", item.getAppVersionName());
			// Writes the item's class name to logcat under the LogDBTest tag on every single
			// insert.
			Log.d("LogDBTest", "insertLog -> " + item.getClassName());
			// insertOrThrow raises an SQLException when the row cannot be added, sending control
			// to the catch block instead of returning -1.
			mDb.insertOrThrow("_2165e4fa5bddb65a31f6a0c495c2fa37", null, values);
		} catch (Exception e) {
			Log.d("LogDBTest", "EXCEPTION insertLog -> " + e.getMessage());
			// The failure is reported through Flog.adv with false as its first argument and is not
			// rethrown, so the caller gets no sign that the row was not stored.
			Flog.adv(false, EventType.EXCEPTION, getClass(), "insertLog -> " + e.getMessage());
			e.printStackTrace();
		} finally {
			// Reached on both the success and failure paths, so the transaction begun above is
			// always ended.
			mDb.setTransactionSuccessful();
			mDb.endTransaction();
		}
	}

	/**
	 * method to insert new {@link CrashLogItem}
	 * @param item is the {@link CrashLogItem} to be added
	 */
	public void insertCrashLog(final CrashLogItem item) {
		// Builds one crash row; the crash table has no event type or content columns but adds
		// file, line, exception, method, cause, message and stack trace columns.
		ContentValues values = new ContentValues();
		mDb.beginTransaction();
		try {
			values.put("_b80bb7740288fda1f201890375a60c8f", item.getId());
			values.put("_db45cc7d3917e150bbaa953bb685ded7", item.getSessionToken());
			values.put("_a974658670d8fcf0488b1652bde59aca", item.getPushToken());
			values.put("_6f66e878c62db60568a3487869695820", item.getClassName());
			values.put("_14c4b06b824ec593239362517f538b29", item.getUserName());
			values.put("_5b063e275d506f65ebf1b02d926f19a4", item.getFileName());
			values.put("_bb8a5a0bf5b38f7d371e940daed92da6", item.getLineNumber());
			values.put("_a289fd41132c3fec5156cbd5ea0d0c8e", item.getExceptionName());
			values.put("_ddaa6e8c8c412299272e183087b8f7b6", item.getMethodName());
			values.put("_1c7aac7089c218fe7d2df5123252cf77", item.getRootCauseMessage());
			values.put("_78e731027d8fd50ed642340b7c9a63b3", item.getMessage());
			values.put("_0e0c4bf90f4332655f38f7cb131e9980", item.getStacktrace());
			values.put("_f7768a9c2c265d9e42a98fd3d13be985", item.getTimeMillis());
			values.put("_e4aa4dcd5dd4f449019a87a1d6104f24", item.getLogLevel());
			values.put("_fd89784e59c72499525556f80289b2c7", item.isProduction());
			values.put("_15d61712450a686a7f365adf4fef581f", item.getMode());

			values.put("_913f9c49dcb544e2087cee284f4a00b7", item.getDevice());
			values.put("_2334ce15f89fd484db7c6703dc333f06", item.getDeviceBrand());
			values.put("_efe41f65acf08287ed6c61917660820b", item.getDeviceManufacturer());
			values.put("_1eeb7015cb5ffd423c766f0225f43664", item.getDeviceModel());
			values.put("_609e2b498c123de3628b49227ea497f8", item.getDeviceDisplay());
			values.put("_571ebb9796bab66b622beabe18129355", item.getDeviceBoard());
			values.put("_9fc3c91895e7db89222a1e6980023b19", item.getDeviceFingerprint());
			values.put("_816dd353fd2e95f73ade82f00282db65", item.getDeviceRAM());
			values.put("_237dec4983e212b312baaa2a5d60de61", item.getUiThread());
			values.put("_82de7f87851ce5e514730c9a45d80f3f", item.getThreadPriority());
			values.put("_a398fb77df76e6153df57cd65fd0a7c5", item.getRadio());
			// Two crash-table column names, this one and the codename below, have no leading
			// underscore; insertCrashLogsList, getAllCrashLogs and both crash table definitions
			// use the same spelling, so a rename must change all of them together.
			values.put("c974a2882d1b4cae946cc621e92ad68f", item.getSystemSecurityPatch());
			values.put("_5617427dce0c23003ed7558a8e6bbb62", item.getBootloader());
			values.put("_2911ed8433ebe3d5b28d3472870bcc87", item.getApiLevel());
			values.put("_284fe08ea7b9275d465a04575c3854f0", item.getSdkName());
			values.put("a2d043ffe20b847e1c4f98648f9d7c44", item.getSoftwareCodename());
			values.put("_808ae3c27ef5392e2b733e284fc530e0", item.getLocaleCountry());
			values.put("_ee27e596a19b19484862f0663ace235b", item.getLocaleLanguage());
			values.put("_b2c6cc48f97ccd71b16d31d88fc177a6", item.getTimezone());
			values.put("_d87e2d05e0840b2874a41f7da36d8e41", item.getAppVersionCode());
			values.put("_c1ca71afbe46b80ead7b03198607b498", item.getAppVersionName());
			// Targets the crash table; every key put above must exist there or insertOrThrow
			// rejects the whole row.
			mDb.insertOrThrow("_df489670744024b005b753168590241a", null, values);
		} catch (Exception e) {
			Log.d("LogDBTest", "EXCEPTION insertCrashLog -> " + e.getMessage());
			Flog.adv(false, EventType.EXCEPTION, getClass(), "insertCrashLog -> " + e.getMessage());
			e.printStackTrace();
		} finally {
			mDb.setTransactionSuccessful();
			mDb.endTransaction();
		}
	}

	/**
	 * method to batch insert new list of {@link LogItem}s to database
	 * @param logsList is the {@link List<LogItem>} to be added
	 */
	public void insertLogsList(List<LogItem> logsList) {
		// A single map is reused for every item; each pass puts the same full set of keys, so
		// every value left from the previous item is overwritten before the next insert.
		ContentValues values = new ContentValues();
		// One transaction covers the whole batch, so the rows are written together instead of with
		// one commit per row.
		mDb.beginTransaction();
		try {
			// A failure on any item leaves the loop at once, so later items in the list are not
			// attempted; a null list throws here and is reported the same way, and an empty list
			// inserts nothing.
			for (LogItem item : logsList) {
				// Each row gets a new id from SecretProvider instead of the item's own id, so
				// removeLog needs the id read back from the table, not the one held by the passed
				// item.
				values.put("_b80bb7740288fda1f201890375a60c8f", SecretProvider.generateUniqueId());
				values.put("_db45cc7d3917e150bbaa953bb685ded7", item.getSessionToken());
				values.put("_a974658670d8fcf0488b1652bde59aca", item.getPushToken());
				values.put("_2f264034c73acbd6baae70dd7edb3d3f", item.getEventType());
				values.put("_14c4b06b824ec593239362517f538b29", item.getUserName());
				values.put("_6f66e878c62db60568a3487869695820", item.getClassName());
				values.put("_9a0364b9e99bb480dd25e1f0284c8555", item.getContent());
				values.put("_f7768a9c2c265d9e42a98fd3d13be985", item.getTimeMillis());
				values.put("_e4aa4dcd5dd4f449019a87a1d6104f24", item.getLogLevel());
				values.put("_fd89784e59c72499525556f80289b2c7", item.isProduction());
				values.put("_15d61712450a686a7f365adf4fef581f", item.getMode());

				values.put("_913f9c49dcb544e2087cee284f4a00b7", item.getDevice());
				values.put("_2334ce15f89fd484db7c6703dc333f06", item.getDeviceBrand());
				values.put("_efe41f65acf08287ed6c61917660820b", item.getDeviceManufacturer());
				values.put("_1eeb7015cb5ffd423c766f0225f43664", item.getDeviceModel());
				values.put("_609e2b498c123de3628b49227ea497f8", item.getDeviceDisplay());
				values.put("_571ebb9796bab66b622beabe18129355", item.getDeviceBoard());
				values.put("_9fc3c91895e7db89222a1e6980023b19", item.getDeviceFingerprint());
				values.put("_816dd353fd2e95f73ade82f00282db65", item.getDeviceRAM());
				values.put("_237dec4983e212b312baaa2a5d60de61", item.getUiThread());
				values.put("_82de7f87851ce5e514730c9a45d80f3f", item.getThreadPriority());
				values.put("_a398fb77df76e6153df57cd65fd0a7c5", item.getRadio());
				values.put("_c974a2882d1b4cae946cc621e92ad68f", item.getSystemSecurityPatch());
				values.put("_5617427dce0c23003ed7558a8e6bbb62", item.getBootloader());
				values.put("_2911ed8433ebe3d5b28d3472870bcc87", item.getApiLevel());
				values.put("_284fe08ea7b9275d465a04575c3854f0", item.getSdkName());
				values.put("_a2d043ffe20b847e1c4f98648f9d7c44", item.getSoftwareCodename());
				values.put("_808ae3c27ef5392e2b733e284fc530e0", item.getLocaleCountry());
				values.put("_ee27e596a19b19484862f0663ace235b", item.getLocaleLanguage());
				values.put("_b2c6cc48f97ccd71b16d31d88fc177a6", item.getTimezone());
				values.put("_d87e2d05e0840b2874a41f7da36d8e41", item.getAppVersionCode());
				values.put("_c1ca71afbe46b80ead7b03198607b498", item.getAppVersionName());
				// Same table as insertLog; the keys are put in a different order than in
				// insertLog, but ContentValues is keyed by name, so order has no effect.
				mDb.insertOrThrow("_2165e4fa5bddb65a31f6a0c495c2fa37", null, values);
			}
		} catch (Exception e) {
			// Unlike insertLog, nothing is written with Log.d here; the failure goes to Flog.adv
			// and the stack trace.
			Flog.adv(false, EventType.EXCEPTION, getClass(), "insertLogsList -> " + e.getMessage());
			e.printStackTrace();
		} finally {
			mDb.setTransactionSuccessful();
			mDb.endTransaction();
		}
	}

	/**
	 * method to batch insert new list of {@link CrashLogItem}s to database
	 * @param logsList is the {@link List<CrashLogItem>} to be added
	 */
	public void insertCrashLogsList(List<CrashLogItem> logsList) {
		ContentValues values = new ContentValues();
		mDb.beginTransaction();
		try {
			// Each crash item keeps its own id here, unlike the new ids assigned in
			// insertLogsList.
			for (CrashLogItem item : logsList) {
				values.put("_b80bb7740288fda1f201890375a60c8f", item.getId());
				values.put("_db45cc7d3917e150bbaa953bb685ded7", item.getSessionToken());
				values.put("_a974658670d8fcf0488b1652bde59aca", item.getPushToken());
				values.put("_6f66e878c62db60568a3487869695820", item.getClassName());
				values.put("_14c4b06b824ec593239362517f538b29", item.getUserName());
				values.put("_5b063e275d506f65ebf1b02d926f19a4", item.getFileName());
				values.put("_bb8a5a0bf5b38f7d371e940daed92da6", item.getLineNumber());
				values.put("_a289fd41132c3fec5156cbd5ea0d0c8e", item.getExceptionName());
				values.put("_ddaa6e8c8c412299272e183087b8f7b6", item.getMethodName());
				values.put("_1c7aac7089c218fe7d2df5123252cf77", item.getRootCauseMessage());
				values.put("_78e731027d8fd50ed642340b7c9a63b3", item.getMessage());
				values.put("_0e0c4bf90f4332655f38f7cb131e9980", item.getStacktrace());
				values.put("_f7768a9c2c265d9e42a98fd3d13be985", item.getTimeMillis());
				values.put("_e4aa4dcd5dd4f449019a87a1d6104f24", item.getLogLevel());
				values.put("_fd89784e59c72499525556f80289b2c7", item.isProduction());
				values.put("_15d61712450a686a7f365adf4fef581f", item.getMode());

				values.put("_913f9c49dcb544e2087cee284f4a00b7", item.getDevice());
				values.put("_2334ce15f89fd484db7c6703dc333f06", item.getDeviceBrand());
				values.put("_efe41f65acf08287ed6c61917660820b", item.getDeviceManufacturer());
				values.put("_1eeb7015cb5ffd423c766f0225f43664", item.getDeviceModel());
				values.put("_609e2b498c123de3628b49227ea497f8", item.getDeviceDisplay());
				values.put("_571ebb9796bab66b622beabe18129355", item.getDeviceBoard());
				values.put("_9fc3c91895e7db89222a1e6980023b19", item.getDeviceFingerprint());
				values.put("_816dd353fd2e95f73ade82f00282db65", item.getDeviceRAM());
				values.put("_237dec4983e212b312baaa2a5d60de61", item.getUiThread());
				values.put("_82de7f87851ce5e514730c9a45d80f3f", item.getThreadPriority());
				values.put("_a398fb77df76e6153df57cd65fd0a7c5", item.getRadio());
				values.put("c974a2882d1b4cae946cc621e92ad68f", item.getSystemSecurityPatch());
				values.put("_5617427dce0c23003ed7558a8e6bbb62", item.getBootloader());
				values.put("_2911ed8433ebe3d5b28d3472870bcc87", item.getApiLevel());
				values.put("_284fe08ea7b9275d465a04575c3854f0", item.getSdkName());
				values.put("a2d043ffe20b847e1c4f98648f9d7c44", item.getSoftwareCodename());
				values.put("_808ae3c27ef5392e2b733e284fc530e0", item.getLocaleCountry());
				values.put("_ee27e596a19b19484862f0663ace235b", item.getLocaleLanguage());
				values.put("_b2c6cc48f97ccd71b16d31d88fc177a6", item.getTimezone());
				values.put("_d87e2d05e0840b2874a41f7da36d8e41", item.getAppVersionCode());
				values.put("_c1ca71afbe46b80ead7b03198607b498", item.getAppVersionName());
				mDb.insertOrThrow("_df489670744024b005b753168590241a", null, values);
			}
		} catch (Exception e) {
			Flog.adv(false, EventType.EXCEPTION, getClass(), "insertCrashLogsList -> " + e.getMessage());
			e.printStackTrace();
		} finally {
			mDb.setTransactionSuccessful();
			mDb.endTransaction();
		}
	}

	/**
	 * method to get {@link LogItem}s from database created at or after the given epoch time
	 *
	 * @param fromMillis epoch time in millis
	 * @return {@link ArrayList<LogItem>}
	 */
	public List<LogItem> getAllLogs(long fromMillis) {
		// Created before the query so the caller gets the rows read so far, or an empty list, when
		// the query or a read fails.
		final List<LogItem> items = new ArrayList<>();
		Cursor cursor = null;
		try {
			// Selects rows at or after fromMillis, newest first. The bound value is text, but
			// SQLite applies the column's integer affinity to it before comparing, so the test is
			// numeric. Example: fromMillis 1000 returns rows stamped 1500 and 1000, in that order,
			// but not one stamped 999.
			cursor = mDb.rawQuery("SELECT * FROM _2165e4fa5bddb65a31f6a0c495c2fa37 WHERE _f7768a9c2c265d9e42a98fd3d13be985 >= ? ORDER BY _f7768a9c2c265d9e42a98fd3d13be985 DESC", new String[]{String.valueOf(fromMillis)});
			// Column positions are looked up once before the loop; getColumnIndex returns -1 for a
			// name that is not in the result, and reading that position makes the loop fail into
			// the catch block.
			final int id = cursor.getColumnIndex("_b80bb7740288fda1f201890375a60c8f");
			final int sessionToken = cursor.getColumnIndex("_db45cc7d3917e150bbaa953bb685ded7");
			final int pushToken = cursor.getColumnIndex("_a974658670d8fcf0488b1652bde59aca");
			final int eventType = cursor.getColumnIndex("_2f264034c73acbd6baae70dd7edb3d3f");
			final int userName = cursor.getColumnIndex("_14c4b06b824ec593239362517f538b29");
			final int className = cursor.getColumnIndex("_6f66e878c62db60568a3487869695820");
			final int content = cursor.getColumnIndex("_9a0364b9e99bb480dd25e1f0284c8555");
			final int time = cursor.getColumnIndex("_f7768a9c2c265d9e42a98fd3d13be985");
			final int logLevel = cursor.getColumnIndex("_e4aa4dcd5dd4f449019a87a1d6104f24");
			final int mode = cursor.getColumnIndex("_15d61712450a686a7f365adf4fef581f");
			final int isProduction = cursor.getColumnIndex("_fd89784e59c72499525556f80289b2c7");
			final int device = cursor.getColumnIndex("_913f9c49dcb544e2087cee284f4a00b7");
			final int deviceBrand = cursor.getColumnIndex("_2334ce15f89fd484db7c6703dc333f06");
			final int deviceManufacturer = cursor.getColumnIndex("_efe41f65acf08287ed6c61917660820b");
			final int deviceModel = cursor.getColumnIndex("_1eeb7015cb5ffd423c766f0225f43664");
			final int deviceDisplay = cursor.getColumnIndex("_609e2b498c123de3628b49227ea497f8");
			final int deviceBoard = cursor.getColumnIndex("_571ebb9796bab66b622beabe18129355");
			final int deviceFingerprint = cursor.getColumnIndex("_9fc3c91895e7db89222a1e6980023b19");
			final int deviceRAM = cursor.getColumnIndex("_816dd353fd2e95f73ade82f00282db65");
			final int uiThread = cursor.getColumnIndex("_237dec4983e212b312baaa2a5d60de61");
			final int threadPriority = cursor.getColumnIndex("_82de7f87851ce5e514730c9a45d80f3f");
			final int radio = cursor.getColumnIndex("_a398fb77df76e6153df57cd65fd0a7c5");
			final int systemSecurityPatch = cursor.getColumnIndex("_c974a2882d1b4cae946cc621e92ad68f");
			final int bootloader = cursor.getColumnIndex("_5617427dce0c23003ed7558a8e6bbb62");
			final int apiLevel = cursor.getColumnIndex("_2911ed8433ebe3d5b28d3472870bcc87");
			final int sdkName = cursor.getColumnIndex("_284fe08ea7b9275d465a04575c3854f0");
			final int softwareCodename = cursor.getColumnIndex("_a2d043ffe20b847e1c4f98648f9d7c44");
			final int localeCountry = cursor.getColumnIndex("_808ae3c27ef5392e2b733e284fc530e0");
			final int localeLanguage = cursor.getColumnIndex("_ee27e596a19b19484862f0663ace235b");
			final int timezone = cursor.getColumnIndex("_b2c6cc48f97ccd71b16d31d88fc177a6");
			final int appVersionCode = cursor.getColumnIndex("_d87e2d05e0840b2874a41f7da36d8e41");
			final int appVersionName = cursor.getColumnIndex("_c1ca71afbe46b80ead7b03198607b498");
			// The cursor starts before the first row and moveToNext returns false once the rows
			// run out, so an empty result leaves the list empty.
			while (cursor.moveToNext()) {
				LogItem item = new LogItem();
				item.setId(cursor.getString(id));
				item.setSessionToken(cursor.getString(sessionToken));
				item.setPushToken(cursor.getString(pushToken));
				item.setEventType(cursor.getString(eventType));
				item.setUserName(cursor.getString(userName));
				item.setClassName(cursor.getString(className));
				item.setContent(cursor.getString(content));
				// The timestamp is read as a long because epoch millisecond values do not fit in
				// an int.
				item.setTimeMillis(cursor.getLong(time));
				item.setLogLevel(cursor.getString(logLevel));
				item.setMode(cursor.getString(mode));
				// A stored 1 becomes true and 0 becomes false, matching how the writers store the
				// boolean.
				item.setProduction(cursor.getInt(isProduction) >= 1);
				item.setDevice(cursor.getString(device));
				item.setDeviceBrand(cursor.getString(deviceBrand));
				item.setDeviceManufacturer(cursor.getString(deviceManufacturer));
				item.setDeviceModel(cursor.getString(deviceModel));
				item.setDeviceDisplay(cursor.getString(deviceDisplay));
				item.setDeviceBoard(cursor.getString(deviceBoard));
				item.setDeviceFingerprint(cursor.getString(deviceFingerprint));
				item.setDeviceRAM(cursor.getString(deviceRAM));
				// Any positive stored value reads as true; for 1 or 0 this gives the same result
				// as the >= 1 test used for the production flag.
				item.setUiThread(cursor.getInt(uiThread) > 0);
				item.setThreadPriority(cursor.getInt(threadPriority));
				item.setRadio(cursor.getString(radio));
				item.setSystemSecurityPatch(cursor.getString(systemSecurityPatch));
				item.setBootloader(cursor.getString(bootloader));
				item.setApiLevel(cursor.getInt(apiLevel));
				item.setSdkName(cursor.getString(sdkName));
				item.setSoftwareCodename(cursor.getString(softwareCodename));
				item.setLocaleCountry(cursor.getString(localeCountry));
				item.setLocaleLanguage(cursor.getString(localeLanguage));
				item.setTimezone(cursor.getString(timezone));
				item.setAppVersionName(cursor.getString(appVersionName));
				item.setAppVersionCode(cursor.getInt(appVersionCode));
				items.add(item);
			}
		} catch (Exception e) {
			// Reports the failure with the requested start time, then falls through to return
			// whatever was collected.
			Flog.adv(LOGGING_ENABLED, EventType.EXCEPTION, getClass(), "getAllLogs(" + fromMillis + ") -> " + e.getMessage());
			e.printStackTrace();
		} finally {
			// Closed in finally so the cursor is released on success and on failure; cursor is
			// still null if rawQuery itself threw.
			closeCursorQueitly(cursor);
		}
		// Rows stay in the descending time order the query produced.
		return items;
	}

	/**
	 * method to get {@link CrashLogItem}s from database based on the LIMIT
	 *
	 * @param limit number of logs to fetch
	 * @return {@link List<CrashLogItem>}
	 */
	public List<CrashLogItem> getAllCrashLogs(int limit) {
		final List<CrashLogItem> items = new ArrayList<>();
		Cursor cursor = null;
		try {
			// limit is an int, so the text spliced into the SQL can only be a number. A negative
			// limit returns every row and 0 returns none; for example, limit 5 on a table holding
			// 8 crash rows returns the 5 newest.
			cursor = mDb.rawQuery("SELECT * FROM _df489670744024b005b753168590241a ORDER BY _f7768a9c2c265d9e42a98fd3d13be985 DESC LIMIT " + limit, null);
			final int id = cursor.getColumnIndex("_b80bb7740288fda1f201890375a60c8f");
			final int sessionToken = cursor.getColumnIndex("_db45cc7d3917e150bbaa953bb685ded7");
			final int pushToken = cursor.getColumnIndex("_a974658670d8fcf0488b1652bde59aca");
			final int userName = cursor.getColumnIndex("_14c4b06b824ec593239362517f538b29");
			final int className = cursor.getColumnIndex("_6f66e878c62db60568a3487869695820");
			final int fileName = cursor.getColumnIndex("_5b063e275d506f65ebf1b02d926f19a4");
			final int lineNumber = cursor.getColumnIndex("_bb8a5a0bf5b38f7d371e940daed92da6");
			final int exceptionName = cursor.getColumnIndex("_a289fd41132c3fec5156cbd5ea0d0c8e");
			final int methodName = cursor.getColumnIndex("_ddaa6e8c8c412299272e183087b8f7b6");
			final int rootCauseMessage = cursor.getColumnIndex("_1c7aac7089c218fe7d2df5123252cf77");
			final int message = cursor.getColumnIndex("_78e731027d8fd50ed642340b7c9a63b3");
			final int stacktrace = cursor.getColumnIndex("_0e0c4bf90f4332655f38f7cb131e9980");
			final int time = cursor.getColumnIndex("_f7768a9c2c265d9e42a98fd3d13be985");
			final int logLevel = cursor.getColumnIndex("_e4aa4dcd5dd4f449019a87a1d6104f24");
			final int isProduction = cursor.getColumnIndex("_fd89784e59c72499525556f80289b2c7");
			final int mode = cursor.getColumnIndex("_15d61712450a686a7f365adf4fef581f");
			final int device = cursor.getColumnIndex("_913f9c49dcb544e2087cee284f4a00b7");
			final int deviceBrand = cursor.getColumnIndex("_2334ce15f89fd484db7c6703dc333f06");
			final int deviceManufacturer = cursor.getColumnIndex("_efe41f65acf08287ed6c61917660820b");
			final int deviceModel = cursor.getColumnIndex("_1eeb7015cb5ffd423c766f0225f43664");
			final int deviceDisplay = cursor.getColumnIndex("_609e2b498c123de3628b49227ea497f8");
			final int deviceBoard = cursor.getColumnIndex("_571ebb9796bab66b622beabe18129355");
			final int deviceFingerprint = cursor.getColumnIndex("_9fc3c91895e7db89222a1e6980023b19");
			final int deviceRAM = cursor.getColumnIndex("_816dd353fd2e95f73ade82f00282db65");
			final int uiThread = cursor.getColumnIndex("_237dec4983e212b312baaa2a5d60de61");
			final int threadPriority = cursor.getColumnIndex("_82de7f87851ce5e514730c9a45d80f3f");
			final int radio = cursor.getColumnIndex("_a398fb77df76e6153df57cd65fd0a7c5");
			// Uses the crash table's spelling of this column and of the codename column below,
			// which differs from the log table's.
			final int systemSecurityPatch = cursor.getColumnIndex("c974a2882d1b4cae946cc621e92ad68f");
			final int bootloader = cursor.getColumnIndex("_5617427dce0c23003ed7558a8e6bbb62");
			final int apiLevel = cursor.getColumnIndex("_2911ed8433ebe3d5b28d3472870bcc87");
			final int sdkName = cursor.getColumnIndex("_284fe08ea7b9275d465a04575c3854f0");
			final int softwareCodeName = cursor.getColumnIndex("a2d043ffe20b847e1c4f98648f9d7c44");
			final int localeCountry = cursor.getColumnIndex("_808ae3c27ef5392e2b733e284fc530e0");
			final int localeLanguage = cursor.getColumnIndex("_ee27e596a19b19484862f0663ace235b");
			final int timeZone = cursor.getColumnIndex("_b2c6cc48f97ccd71b16d31d88fc177a6");
			final int appVersionCode = cursor.getColumnIndex("_d87e2d05e0840b2874a41f7da36d8e41");
			final int appVersionName = cursor.getColumnIndex("_c1ca71afbe46b80ead7b03198607b498");
			// Each row becomes a new CrashLogItem, appended in the descending time order of the
			// query.
			while (cursor.moveToNext()) {
				final CrashLogItem item = new CrashLogItem();
				item.setId(cursor.getString(id));
				item.setSessionToken(cursor.getString(sessionToken));
				item.setPushToken(cursor.getString(pushToken));
				item.setUserName(cursor.getString(userName));
				item.setClassName(cursor.getString(className));
				item.setFileName(cursor.getString(fileName));
				item.setLineNumber(cursor.getInt(lineNumber));
				item.setExceptionName(cursor.getString(exceptionName));
				item.setMethodName(cursor.getString(methodName));
				item.setRootCauseMessage(cursor.getString(rootCauseMessage));
				item.setMessage(cursor.getString(message));
				item.setStacktrace(cursor.getString(stacktrace));
				item.setTimeMillis(cursor.getLong(time));
				item.setLogLevel(cursor.getString(logLevel));
				item.setMode(cursor.getString(mode));
				item.setProduction(cursor.getInt(isProduction) >= 1);
				item.setDevice(cursor.getString(device));
				item.setDeviceBrand(cursor.getString(deviceBrand));
				item.setDeviceManufacturer(cursor.getString(deviceManufacturer));
				item.setDeviceModel(cursor.getString(deviceModel));
				item.setDeviceDisplay(cursor.getString(deviceDisplay));
				item.setDeviceBoard(cursor.getString(deviceBoard));
				item.setDeviceFingerprint(cursor.getString(deviceFingerprint));
				item.setDeviceRAM(cursor.getString(deviceRAM));
				item.setUiThread(cursor.getInt(uiThread) > 0);
				item.setThreadPriority(cursor.getInt(threadPriority));
				item.setRadio(cursor.getString(radio));
				item.setSystemSecurityPatch(cursor.getString(systemSecurityPatch));
				item.setBootloader(cursor.getString(bootloader));
				item.setApiLevel(cursor.getInt(apiLevel));
				item.setSdkName(cursor.getString(sdkName));
				item.setSoftwareCodename(cursor.getString(softwareCodeName));
				item.setLocaleCountry(cursor.getString(localeCountry));
				item.setLocaleLanguage(cursor.getString(localeLanguage));
				item.setTimezone(cursor.getString(timeZone));
				item.setAppVersionName(cursor.getString(appVersionName));
				item.setAppVersionCode(cursor.getInt(appVersionCode));
				items.add(item);
			}
		} catch (Exception e) {
			// Reports the failure with the requested limit and returns the rows read so far.
			Flog.adv(LOGGING_ENABLED, EventType.EXCEPTION, getClass(), "getAllCrashLogs(" + limit + ") -> " + e.getMessage());
			e.printStackTrace();
		} finally {
			closeCursorQueitly(cursor);
		}
		return items;
	}

	/**
	 * method to get {@link LogItem}s from database based on the LIMIT
	 *
	 * @param limit number of logs to fetch
	 * @return {@link ArrayList<LogItem>}
	 */
	public List<LogItem> getAllLogs(int limit) {
		// Overload resolution picks this method for an int argument and the time-filter version
		// for a long one: getAllLogs(100) returns the 100 newest rows, while getAllLogs(100L)
		// returns every row stamped at or after 100.
		final List<LogItem> items = new ArrayList<>();
		Cursor cursor = null;
		try {
			// Same ordering and LIMIT rules as getAllCrashLogs(int), applied to the log table.
			cursor = mDb.rawQuery("SELECT * FROM _2165e4fa5bddb65a31f6a0c495c2fa37 ORDER BY _f7768a9c2c265d9e42a98fd3d13be985 DESC LIMIT " + limit, null);
			final int id = cursor.getColumnIndex("_b80bb7740288fda1f201890375a60c8f");
			final int sessionToken = cursor.getColumnIndex("_db45cc7d3917e150bbaa953bb685ded7");
			final int eventType = cursor.getColumnIndex("_2f264034c73acbd6baae70dd7edb3d3f");
			final int pushToken = cursor.getColumnIndex("_a974658670d8fcf0488b1652bde59aca");
			final int userName = cursor.getColumnIndex("_14c4b06b824ec593239362517f538b29");
			final int className = cursor.getColumnIndex("_6f66e878c62db60568a3487869695820");
			final int content = cursor.getColumnIndex("_9a0364b9e99bb480dd25e1f0284c8555");
			final int time = cursor.getColumnIndex("_f7768a9c2c265d9e42a98fd3d13be985");
			final int logLevel = cursor.getColumnIndex("_e4aa4dcd5dd4f449019a87a1d6104f24");
			final int isProduction = cursor.getColumnIndex("_fd89784e59c72499525556f80289b2c7");
			final int mode = cursor.getColumnIndex("_15d61712450a686a7f365adf4fef581f");
			final int device = cursor.getColumnIndex("_913f9c49dcb544e2087cee284f4a00b7");
			final int deviceBrand = cursor.getColumnIndex("_2334ce15f89fd484db7c6703dc333f06");
			final int deviceManufacturer = cursor.getColumnIndex("_efe41f65acf08287ed6c61917660820b");
			final int deviceModel = cursor.getColumnIndex("_1eeb7015cb5ffd423c766f0225f43664");
			final int deviceDisplay = cursor.getColumnIndex("_609e2b498c123de3628b49227ea497f8");
			final int deviceBoard = cursor.getColumnIndex("_571ebb9796bab66b622beabe18129355");
			final int deviceFingerprint = cursor.getColumnIndex("_9fc3c91895e7db89222a1e6980023b19");
			final int deviceRAM = cursor.getColumnIndex("_816dd353fd2e95f73ade82f00282db65");
			final int uiThread = cursor.getColumnIndex("_237dec4983e212b312baaa2a5d60de61");
			final int threadPriority = cursor.getColumnIndex("_82de7f87851ce5e514730c9a45d80f3f");
			final int radio = cursor.getColumnIndex("_a398fb77df76e6153df57cd65fd0a7c5");
			final int systemSecurityPatch = cursor.getColumnIndex("_c974a2882d1b4cae946cc621e92ad68f");
			final int bootloader = cursor.getColumnIndex("_5617427dce0c23003ed7558a8e6bbb62");
			final int apiLevel = cursor.getColumnIndex("_2911ed8433ebe3d5b28d3472870bcc87");
			final int sdkName = cursor.getColumnIndex("_284fe08ea7b9275d465a04575c3854f0");
			final int softwareCodename = cursor.getColumnIndex("_a2d043ffe20b847e1c4f98648f9d7c44");
			final int localeCountry = cursor.getColumnIndex("_808ae3c27ef5392e2b733e284fc530e0");
			final int localeLanguage = cursor.getColumnIndex("_ee27e596a19b19484862f0663ace235b");
			final int timezone = cursor.getColumnIndex("_b2c6cc48f97ccd71b16d31d88fc177a6");
			final int appVersionCode = cursor.getColumnIndex("_d87e2d05e0840b2874a41f7da36d8e41");
			final int appVersionName = cursor.getColumnIndex("_c1ca71afbe46b80ead7b03198607b498");
			// The row mapping matches getAllLogs(long) field for field, so a new column must be
			// added to both log readers, both log writers and both log table definitions.
			while (cursor.moveToNext()) {
				LogItem item = new LogItem();
				item.setId(cursor.getString(id));
				item.setSessionToken(cursor.getString(sessionToken));
				item.setPushToken(cursor.getString(pushToken));
				item.setEventType(cursor.getString(eventType));
				item.setUserName(cursor.getString(userName));
				item.setClassName(cursor.getString(className));
				item.setContent(cursor.getString(content));
				item.setTimeMillis(cursor.getLong(time));
				item.setLogLevel(cursor.getString(logLevel));
				item.setMode(cursor.getString(mode));
				item.setProduction(cursor.getInt(isProduction) >= 1);
				item.setDevice(cursor.getString(device));
				item.setDeviceBrand(cursor.getString(deviceBrand));
				item.setDeviceManufacturer(cursor.getString(deviceManufacturer));
				item.setDeviceModel(cursor.getString(deviceModel));
				item.setDeviceDisplay(cursor.getString(deviceDisplay));
				item.setDeviceBoard(cursor.getString(deviceBoard));
				item.setDeviceFingerprint(cursor.getString(deviceFingerprint));
				item.setDeviceRAM(cursor.getString(deviceRAM));
				item.setUiThread(cursor.getInt(uiThread) > 0);
				item.setThreadPriority(cursor.getInt(threadPriority));
				item.setRadio(cursor.getString(radio));
				item.setSystemSecurityPatch(cursor.getString(systemSecurityPatch));
				item.setBootloader(cursor.getString(bootloader));
				item.setApiLevel(cursor.getInt(apiLevel));
				item.setSdkName(cursor.getString(sdkName));
				item.setSoftwareCodename(cursor.getString(softwareCodename));
				item.setLocaleCountry(cursor.getString(localeCountry));
				item.setLocaleLanguage(cursor.getString(localeLanguage));
				item.setTimezone(cursor.getString(timezone));
				item.setAppVersionName(cursor.getString(appVersionName));
				item.setAppVersionCode(cursor.getInt(appVersionCode));
				items.add(item);
			}
		} catch (Exception e) {
			// Reports the failure with the requested limit and returns the rows read so far.
			Flog.adv(LOGGING_ENABLED, EventType.EXCEPTION, getClass(), "getAllLogs(" + limit + ") -> " + e.getMessage());
			e.printStackTrace();
		} finally {
			closeCursorQueitly(cursor);
		}
		return items;
	}

	/**
	 * method to get all {@link CrashLogItem}s from database
	 * (a negative LIMIT means no upper bound in SQLite)
	 *
	 * @return {@link List<CrashLogItem>}
	 */
	public List<CrashLogItem> getAllCrashLogs() {
		// The int literal selects getAllCrashLogs(int), which turns -1 into LIMIT -1.
		return getAllCrashLogs(-1);
	}

	/**
	 * method to get all {@link LogItem}s from database
	 * (a negative LIMIT means no upper bound in SQLite)
	 *
	 * @return {@link ArrayList<LogItem>}
	 */
	public List<LogItem> getAllLogs() {
		// The int literal -1 selects the limit overload, not the time filter; getAllLogs(-1L)
		// would instead return rows stamped at or after -1.
		return getAllLogs(-1);
	}

	/**
	 * method to delete {@link LogItem} based on id
	 * @param id the unique id of a {@link LogItem}
	 * @return number of deleted {@link LogItem}, or -1 if the id is null or empty
	 */
	public int removeLog(String id) {
		// The id is bound as a parameter, so it is compared purely as a value. A null or empty id
		// skips the database and returns -1; otherwise the result is the number of rows removed,
		// which is 0 when no row has that id and can exceed 1 because the schema does not make ids
		// unique.
		return id != null && !id.isEmpty() ? mDb.delete("_2165e4fa5bddb65a31f6a0c495c2fa37", "_b80bb7740288fda1f201890375a60c8f = ?", new String[]{id}) : -1;
	}

	/**
	 * method to delete {@link CrashLogItem} based on id
	 * @param id the unique id of a {@link CrashLogItem}
	 * @return number of deleted {@link CrashLogItem}, or -1 if the id is null or empty
	 */
	public int removeCrashLog(String id) {
		// Same rules as removeLog, applied to the crash table; database errors are not caught here
		// and reach the caller.
		return id != null && !id.isEmpty() ? mDb.delete("_df489670744024b005b753168590241a", "_b80bb7740288fda1f201890375a60c8f = ?", new String[]{id}) : -1;
	}

	/**
	 * method to get total {@link LogItem} count from database
	 * @return the number of total {@link LogItem} entries in database
	 */
	public int getAllLogsCount() {
		Cursor cursor = null;
		// Stays 0 when the query fails, so an error reads the same as an empty table.
		int count = 0;
		try {
			// COUNT(*) always yields exactly one row, so moveToFirst succeeds whenever the query
			// itself runs.
			cursor = mDb.rawQuery("SELECT COUNT(*) FROM _2165e4fa5bddb65a31f6a0c495c2fa37", null);
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			Flog.adv(false, EventType.EXCEPTION, getClass(), "getAllLogsCount -> " + e.getMessage());
			e.printStackTrace();
		} finally {
			closeCursorQueitly(cursor);
		}
		return count;
	}

	/**
	 * method to get total {@link CrashLogItem} count from database
	 * @return the number of total {@link CrashLogItem} entries in database
	 */
	public int getAllCrashLogsCount() {
		Cursor cursor = null;
		int count = 0;
		try {
			// Same single-row COUNT pattern as getAllLogsCount, applied to the crash table.
			cursor = mDb.rawQuery("SELECT COUNT(*) FROM _df489670744024b005b753168590241a", null);
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} catch (Exception e) {
			Flog.adv(false, EventType.EXCEPTION, getClass(), "getAllCrashLogsCount -> " + e.getMessage());
			e.printStackTrace();
		} finally {
			closeCursorQueitly(cursor);
		}
		return count;
	}

	/**
	 * method to delete all {@link LogItem}s from database created before the given epoch time
	 *
	 * @param millis epoch time in millis
	 */
	public void removeAllLogs(long millis) {
		// Deletes rows strictly older than millis, the complement of getAllLogs(long), which keeps
		// the boundary. Example: millis 1000 removes a row stamped 999 and keeps one stamped 1000.
		// Exceptions from delete are not caught.
		mDb.delete("_2165e4fa5bddb65a31f6a0c495c2fa37", "_f7768a9c2c265d9e42a98fd3d13be985 < ?", new String[]{String.valueOf(millis)});
	}

	/**
	 * method to delete all {@link CrashLogItem}s from database created before the given epoch time
	 *
	 * @param millis epoch time in millis
	 */
	public void removeAllCrashLogs(long millis) {
		// Same strict less-than cutoff as removeAllLogs(long), applied to crash rows.
		mDb.delete("_df489670744024b005b753168590241a", "_f7768a9c2c265d9e42a98fd3d13be985 < ?", new String[]{String.valueOf(millis)});
	}

	/**
	 * method to delete all {@link LogItem}s from database
	 */
	public void removeAllLogs() {
		// A null where clause removes every row but keeps the table itself.
		mDb.delete("_2165e4fa5bddb65a31f6a0c495c2fa37", null, null);
	}

	/**
	 * method to delete all {@link CrashLogItem}s from database
	 */
	public void removeAllCrashLogs() {
		mDb.delete("_df489670744024b005b753168590241a", null, null);
	}

	/**
	 * method to close cursor quietly
	 * @param cursor {@link Cursor}
	 */
	private void closeCursorQueitly(Cursor cursor) {
		try {
			// The null check covers a query that threw before the cursor was assigned, and the
			// isClosed check keeps an already closed cursor from being closed twice.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} catch (Exception e) {
			// A failure to close is reported and not rethrown, so it does not replace the result
			// of the calling method.
			Flog.adv(LOGGING_ENABLED, EventType.EXCEPTION, getClass(), "closeCursorQueitly() -> " + e.getMessage());
		}
	}

	/**
	 * method to create the log and crash log tables
	 *
	 * @param database {@link SQLiteDatabase}
	 */
	public static void createTables(SQLiteDatabase database) {
		// Plain CREATE TABLE without IF NOT EXISTS, so calling this on a database that already has
		// the table throws. The column list must stay identical to TABLE_LOG_ENTRIES_LIST in
		// DBHelper, and integer columns default to 0 when an insert omits them.
		database.execSQL("create table _2165e4fa5bddb65a31f6a0c495c2fa37 (_b80bb7740288fda1f201890375a60c8f text, _db45cc7d3917e150bbaa953bb685ded7 text, _a974658670d8fcf0488b1652bde59aca text, _2f264034c73acbd6baae70dd7edb3d3f text, _14c4b06b824ec593239362517f538b29 text, _6f66e878c62db60568a3487869695820 text, _9a0364b9e99bb480dd25e1f0284c8555 text, _15d61712450a686a7f365adf4fef581f text, _f7768a9c2c265d9e42a98fd3d13be985 integer default 0, _fd89784e59c72499525556f80289b2c7 integer default 0, _e4aa4dcd5dd4f449019a87a1d6104f24 text, _913f9c49dcb544e2087cee284f4a00b7 text, _2334ce15f89fd484db7c6703dc333f06 text, _efe41f65acf08287ed6c61917660820b text, _1eeb7015cb5ffd423c766f0225f43664 text, _609e2b498c123de3628b49227ea497f8 text, _571ebb9796bab66b622beabe18129355 text, _9fc3c91895e7db89222a1e6980023b19 text, _816dd353fd2e95f73ade82f00282db65 text, _237dec4983e212b312baaa2a5d60de61 integer default 0, _82de7f87851ce5e514730c9a45d80f3f integer default 0, _a398fb77df76e6153df57cd65fd0a7c5 text, _c974a2882d1b4cae946cc621e92ad68f text, _5617427dce0c23003ed7558a8e6bbb62 text, _2911ed8433ebe3d5b28d3472870bcc87 integer default 0, _284fe08ea7b9275d465a04575c3854f0 text, _a2d043ffe20b847e1c4f98648f9d7c44 text, _808ae3c27ef5392e2b733e284fc530e0 text, _ee27e596a19b19484862f0663ace235b text, _b2c6cc48f97ccd71b16d31d88fc177a6 text, _d87e2d05e0840b2874a41f7da36d8e41 integer default 0, _c1ca71afbe46b80ead7b03198607b498 text);");
		// Crash table definition, matching TABLE_CRASHLOG_ENTRIES_LIST; it has no event type or
		// content column.
		database.execSQL("create table _df489670744024b005b753168590241a (_b80bb7740288fda1f201890375a60c8f text, _db45cc7d3917e150bbaa953bb685ded7 text, _a974658670d8fcf0488b1652bde59aca text, _6f66e878c62db60568a3487869695820 text, _5b063e275d506f65ebf1b02d926f19a4 text, _bb8a5a0bf5b38f7d371e940daed92da6 integer default 0, _a289fd41132c3fec5156cbd5ea0d0c8e text, _ddaa6e8c8c412299272e183087b8f7b6 text, _1c7aac7089c218fe7d2df5123252cf77 text, _78e731027d8fd50ed642340b7c9a63b3 text, _0e0c4bf90f4332655f38f7cb131e9980 text, _14c4b06b824ec593239362517f538b29 text, _15d61712450a686a7f365adf4fef581f text, _f7768a9c2c265d9e42a98fd3d13be985 integer default 0, _fd89784e59c72499525556f80289b2c7 integer default 0, _e4aa4dcd5dd4f449019a87a1d6104f24 text, _913f9c49dcb544e2087cee284f4a00b7 text, _2334ce15f89fd484db7c6703dc333f06 text, _efe41f65acf08287ed6c61917660820b text, _1eeb7015cb5ffd423c766f0225f43664 text, _609e2b498c123de3628b49227ea497f8 text, _571ebb9796bab66b622beabe18129355 text, _9fc3c91895e7db89222a1e6980023b19 text, _816dd353fd2e95f73ade82f00282db65 text, _237dec4983e212b312baaa2a5d60de61 integer default 0, _82de7f87851ce5e514730c9a45d80f3f integer default 0, _a398fb77df76e6153df57cd65fd0a7c5 text, c974a2882d1b4cae946cc621e92ad68f text, _5617427dce0c23003ed7558a8e6bbb62 text, _2911ed8433ebe3d5b28d3472870bcc87 integer default 0, _284fe08ea7b9275d465a04575c3854f0 text, a2d043ffe20b847e1c4f98648f9d7c44 text, _808ae3c27ef5392e2b733e284fc530e0 text, _ee27e596a19b19484862f0663ace235b text, _b2c6cc48f97ccd71b16d31d88fc177a6 text, _d87e2d05e0840b2874a41f7da36d8e41 integer default 0, _c1ca71afbe46b80ead7b03198607b498 text);");
	}

	/**
	 * Both drops use IF EXISTS, so this does not fail when either table is absent; all rows go
	 * with the tables, and a following createTables call rebuilds an empty schema.
	 */
	public static void dropTables(SQLiteDatabase database) {
		database.execSQL("DROP TABLE IF EXISTS _2165e4fa5bddb65a31f6a0c495c2fa37");
		database.execSQL("DROP TABLE IF EXISTS _df489670744024b005b753168590241a");
	}

	/**
	 * inner class to manage database operations
	 */
	private static class DBHelper extends SQLiteOpenHelper {
		/**
		 * Log table schema used by onCreate; it repeats the first statement in createTables, so
		 * both must change together.
		 */
		private static final String TABLE_LOG_ENTRIES_LIST = "create table _2165e4fa5bddb65a31f6a0c495c2fa37 (_b80bb7740288fda1f201890375a60c8f text, _db45cc7d3917e150bbaa953bb685ded7 text, _a974658670d8fcf0488b1652bde59aca text, _2f264034c73acbd6baae70dd7edb3d3f text, _14c4b06b824ec593239362517f538b29 text, _6f66e878c62db60568a3487869695820 text, _9a0364b9e99bb480dd25e1f0284c8555 text, _15d61712450a686a7f365adf4fef581f text, _f7768a9c2c265d9e42a98fd3d13be985 integer default 0, _fd89784e59c72499525556f80289b2c7 integer default 0, _e4aa4dcd5dd4f449019a87a1d6104f24 text, _913f9c49dcb544e2087cee284f4a00b7 text, _2334ce15f89fd484db7c6703dc333f06 text, _efe41f65acf08287ed6c61917660820b text, _1eeb7015cb5ffd423c766f0225f43664 text, _609e2b498c123de3628b49227ea497f8 text, _571ebb9796bab66b622beabe18129355 text, _9fc3c91895e7db89222a1e6980023b19 text, _816dd353fd2e95f73ade82f00282db65 text, _237dec4983e212b312baaa2a5d60de61 integer default 0, _82de7f87851ce5e514730c9a45d80f3f integer default 0, _a398fb77df76e6153df57cd65fd0a7c5 text, _c974a2882d1b4cae946cc621e92ad68f text, _5617427dce0c23003ed7558a8e6bbb62 text, _2911ed8433ebe3d5b28d3472870bcc87 integer default 0, _284fe08ea7b9275d465a04575c3854f0 text, _a2d043ffe20b847e1c4f98648f9d7c44 text, _808ae3c27ef5392e2b733e284fc530e0 text, _ee27e596a19b19484862f0663ace235b text, _b2c6cc48f97ccd71b16d31d88fc177a6 text, _d87e2d05e0840b2874a41f7da36d8e41 integer default 0, _c1ca71afbe46b80ead7b03198607b498 text);";
		/**
		 * Crash table schema used by onCreate, kept in step with the second statement in
		 * createTables.
		 */
		private static final String TABLE_CRASHLOG_ENTRIES_LIST = "create table _df489670744024b005b753168590241a (_b80bb7740288fda1f201890375a60c8f text, _db45cc7d3917e150bbaa953bb685ded7 text, _a974658670d8fcf0488b1652bde59aca text, _6f66e878c62db60568a3487869695820 text, _5b063e275d506f65ebf1b02d926f19a4 text, _bb8a5a0bf5b38f7d371e940daed92da6 integer default 0, _a289fd41132c3fec5156cbd5ea0d0c8e text, _ddaa6e8c8c412299272e183087b8f7b6 text, _1c7aac7089c218fe7d2df5123252cf77 text, _78e731027d8fd50ed642340b7c9a63b3 text, _0e0c4bf90f4332655f38f7cb131e9980 text, _14c4b06b824ec593239362517f538b29 text, _15d61712450a686a7f365adf4fef581f text, _f7768a9c2c265d9e42a98fd3d13be985 integer default 0, _fd89784e59c72499525556f80289b2c7 integer default 0, _e4aa4dcd5dd4f449019a87a1d6104f24 text, _913f9c49dcb544e2087cee284f4a00b7 text, _2334ce15f89fd484db7c6703dc333f06 text, _efe41f65acf08287ed6c61917660820b text, _1eeb7015cb5ffd423c766f0225f43664 text, _609e2b498c123de3628b49227ea497f8 text, _571ebb9796bab66b622beabe18129355 text, _9fc3c91895e7db89222a1e6980023b19 text, _816dd353fd2e95f73ade82f00282db65 text, _237dec4983e212b312baaa2a5d60de61 integer default 0, _82de7f87851ce5e514730c9a45d80f3f integer default 0, _a398fb77df76e6153df57cd65fd0a7c5 text, c974a2882d1b4cae946cc621e92ad68f text, _5617427dce0c23003ed7558a8e6bbb62 text, _2911ed8433ebe3d5b28d3472870bcc87 integer default 0, _284fe08ea7b9275d465a04575c3854f0 text, a2d043ffe20b847e1c4f98648f9d7c44 text, _808ae3c27ef5392e2b733e284fc530e0 text, _ee27e596a19b19484862f0663ace235b text, _b2c6cc48f97ccd71b16d31d88fc177a6 text, _d87e2d05e0840b2874a41f7da36d8e41 integer default 0, _c1ca71afbe46b80ead7b03198607b498 text);";

		/**
		 * Passes its arguments straight to SQLiteOpenHelper, which opens the named file only on
		 * the first getWritableDatabase or getReadableDatabase call.
		 */
		public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		/**
		 * Called by SQLiteOpenHelper only when the file has no stored version yet, creating both
		 * empty tables.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			//table for normal log entries
			db.execSQL(TABLE_LOG_ENTRIES_LIST);
			//table for crash log entries
			db.execSQL(TABLE_CRASHLOG_ENTRIES_LIST);
		}

		/**
		 * Called when the file's stored version is lower than DATABASE_VERSION; every row in both
		 * tables is discarded, not migrated.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			//drop all old tables and create them again
			db.execSQL("DROP TABLE IF EXISTS _2165e4fa5bddb65a31f6a0c495c2fa37");
			db.execSQL("DROP TABLE IF EXISTS _df489670744024b005b753168590241a");
			// Reusing onCreate keeps the rebuilt tables identical to those of a newly created
			// file.
			onCreate(db);
		}
	}
}
