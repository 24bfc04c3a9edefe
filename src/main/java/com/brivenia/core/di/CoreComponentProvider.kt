/*
 * Gives access to the CoreComponent that holds the app's databases and AppSync client.
 */
package com.brivenia.core.di

interface CoreComponentProvider {
    fun provideCoreComponent(): CoreComponent
}
