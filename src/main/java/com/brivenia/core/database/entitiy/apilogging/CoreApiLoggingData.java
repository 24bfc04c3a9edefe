package com.brivenia.core.database.entitiy.apilogging;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A failed API call, kept to be reported. */
@Entity
public class CoreApiLoggingData {
  @PrimaryKey(autoGenerate = true) public long id;
  public String appId;
  public String userId;
  public String apiName;
  public String message;
}
