package com.brivenia.core.database.entitiy.appusesentity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A tracked session of app use. */
@Entity
public class AppUsesTracking {
  @PrimaryKey public Long id;
  public String pageId;
  public long duration;
}
