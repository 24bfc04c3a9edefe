package com.brivenia.core.di

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.brivenia.core.database.country.CountryDatabase
import com.brivenia.core.database.roomdatabase.AppDatabase

/** The app-wide objects: its databases and the AppSync client. */
interface CoreComponent {
    fun provideAppDatabase(): AppDatabase

    fun provideCountryDatabase(): CountryDatabase

    fun provideAWSAppSyncClient(): AWSAppSyncClient
}
