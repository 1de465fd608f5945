/*
 * Opens the Room database named dmr-db, using the Android Context that Koin was started with.
 */
package com.evtetec.studios.dmr.di

import androidx.room.Room
import com.evtetec.studios.dmr.db.AppDatabase
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters

/**
 * [AppDatabase] factory to build an instance as needed.
 */
internal object AppDatabaseFactory : (Scope, DefinitionParameters) -> AppDatabase {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): AppDatabase {
        // Each call builds a new database object, and the name keeps its file apart from the
        // dmr-db2 database.
        return Room.databaseBuilder(scope.androidContext(), AppDatabase::class.java, "dmr-db")
                .build()
    }
}
