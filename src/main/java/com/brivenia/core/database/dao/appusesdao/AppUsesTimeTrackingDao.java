/*
 * Deletes the AppUsesTracking row with the given id; an unknown id deletes nothing.
 */
package com.brivenia.core.database.dao.appusesdao;

import androidx.room.Dao;
import androidx.room.Query;

@Dao
public interface AppUsesTimeTrackingDao {
  @Query("DELETE FROM AppUsesTracking WHERE id = :id")
  void clearAppUsesTrackingById(long id);
}
