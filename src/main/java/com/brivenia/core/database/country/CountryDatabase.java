package com.brivenia.core.database.country;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/** Country names by their ISO code. */
@Database(entities = {Country.class}, version = 1, exportSchema = false)
public abstract class CountryDatabase extends RoomDatabase {
  public abstract CountryDao countryDao();
}
