/*
 * Opens a second Room database named dmr-db2, whose file is separate from the dmr-db database,
 * using the Android Context that Koin was started with.
 */
package com.evtetec.studios.dmr.di

import androidx.room.Room
import com.evtetec.studios.dmr.db.NewAppDatabase
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters

/**
 * [NewAppDatabase] factory to build an instance as needed.
 */
internal object NewAppDatabaseFactory : (Scope, DefinitionParameters) -> NewAppDatabase {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): NewAppDatabase {
        // No allowMainThreadQueries call is made, so Room rejects queries run on the main thread.
        return Room.databaseBuilder(scope.androidContext(), NewAppDatabase::class.java, "dmr-db2")
                .build()
    }
}
