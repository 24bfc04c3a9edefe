/*
 * A Room table of country names, keyed by a non-null country code that defaults to empty.
 */
package com.brivenia.core.database.country;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Country {
  @PrimaryKey @NonNull public String countryCode = "";
  public String countryName;
}
