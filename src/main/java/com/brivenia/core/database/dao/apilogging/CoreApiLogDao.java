/*
 * A Room insert of one API log row; its id is generated on insert.
 */
package com.brivenia.core.database.dao.apilogging;

import androidx.room.Dao;
import androidx.room.Insert;
import com.brivenia.core.database.entitiy.apilogging.CoreApiLoggingData;

@Dao
public interface CoreApiLogDao {
  @Insert
  void insert(CoreApiLoggingData data);
}
