/*
 * A Room DAO for the logged user of each app, which reads, replaces and deletes CoreUserInfo rows
 * by appId. Room's generated subclass passes its database to the constructor. That database's
 * invalidation tracker drives getLoggedUserInfoRx: each change to the CoreUserInfo table makes it
 * query again and emit the user.
 */
package com.brivenia.core.database.dao.coredao;

import android.os.AsyncTask;
import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.InvalidationTracker;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RoomDatabase;
import com.brivenia.core.database.entitiy.core.CoreUserInfo;
import io.reactivex.Observable;
import java.util.Set;

@Dao
public abstract class CoreUserDao {
  private final RoomDatabase database;

  public CoreUserDao(RoomDatabase database) {
    this.database = database;
  }

  @Query("SELECT * FROM CoreUserInfo WHERE appId = :appId LIMIT 1")
  public abstract CoreUserInfo getLoggedUserInfo(String appId);

  @Query("DELETE FROM CoreUserInfo WHERE appId = :appId")
  public abstract void deleteUsers(String appId);

  /**
   * REPLACE overwrites a row with the same appId and userId pair instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract void insertUser(CoreUserInfo user);

  /** Removes the app's logged users, off the calling thread (Room refuses the main thread). */
  public void logOutAllUser(String appId) {
    AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> deleteUsers(appId));
  }

  /** The app's logged user now and after each change of the user table; nothing while none. */
  public Observable<CoreUserInfo> getLoggedUserInfoRx(String appId) {
    return Observable.create(emitter -> {
      InvalidationTracker.Observer observer = new InvalidationTracker.Observer("CoreUserInfo") {
        @Override
        public void onInvalidated(@NonNull Set<String> tables) {
          CoreUserInfo user = getLoggedUserInfo(appId);
          if (user != null) emitter.onNext(user);
        }
      };
      database.getInvalidationTracker().addObserver(observer);
      // Removing the observer on dispose stops the queries once the subscriber leaves.
      emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
      // Calling the observer once by hand emits the current user at subscription, before any table
      // change.
      observer.onInvalidated(java.util.Collections.emptySet());
    });
  }
}
