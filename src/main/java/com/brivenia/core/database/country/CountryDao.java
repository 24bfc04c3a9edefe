/*
 * Looks up countries by code. COLLATE NOCASE makes "in" match "IN", and no match gives an empty
 * list.
 */
package com.brivenia.core.database.country;

import androidx.room.Dao;
import androidx.room.Query;
import java.util.List;

@Dao
public interface CountryDao {
  @Query("SELECT * FROM Country WHERE countryCode = :countryCode COLLATE NOCASE")
  List<Country> getCountryByCountryCode(String countryCode);
}
