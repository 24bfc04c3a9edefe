/*
 * A Room database of the app's logged users, API failure logs and usage tracking rows, with one
 * DAO for each table; Room generates the implementation. It is at version 1 with no exported
 * schema, so changing any of the three entities means raising the version and giving Room a
 * migration.
 */
package com.brivenia.core.database.roomdatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import com.brivenia.core.database.dao.apilogging.CoreApiLogDao;
import com.brivenia.core.database.dao.appusesdao.AppUsesTimeTrackingDao;
import com.brivenia.core.database.dao.coredao.CoreUserDao;
import com.brivenia.core.database.entitiy.apilogging.CoreApiLoggingData;
import com.brivenia.core.database.entitiy.appusesentity.AppUsesTracking;
import com.brivenia.core.database.entitiy.core.CoreUserInfo;

@Database(entities = {CoreUserInfo.class, CoreApiLoggingData.class, AppUsesTracking.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
  public abstract CoreUserDao coreUserDao();

  public abstract AppUsesTimeTrackingDao appUsesTimeTrackingDao();

  public abstract CoreApiLogDao coreApiLogDao();
}
