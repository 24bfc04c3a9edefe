package com.brivenia.core.database.entitiy.core;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** The user logged in to an app. */
@Entity(primaryKeys = {"appId", "userId"})
public class CoreUserInfo {
  @NonNull public String appId = "";
  @NonNull public String userId = "";
  public String userName;
  public String userEmail;
}
