/*
 * Reads the largest rowId in a named table through the greenDAO session's raw database and closes
 * the cursor. It returns 0 when no row comes back, and an empty table's NULL maximum is also read
 * as 0 by getLong.
 */
package cn.valleria.trafficIcon.database;

import android.database.Cursor;

import cn.valleria.greendao.gen.DaoSession;

public class DaoUtils {

	public static long getMaxRowId(DaoSession daoSession, String tablename) {
		String sql = String.format("SELECT MAX(rowId) FROM %s", tablename);
		Cursor cursor = daoSession.getDatabase().rawQuery(sql, null);

		long maxRowId = 0L;

		if (cursor.moveToFirst()) {
			maxRowId = cursor.getLong(0);
		}

		cursor.close();

		return maxRowId;
	}

}
