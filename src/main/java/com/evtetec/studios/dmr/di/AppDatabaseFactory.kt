package com.evtetec.studios.dmr.di

import androidx.room.Room
import com.evtetec.studios.dmr.db.AppDatabase
import k.c.a.b.b.b_2
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [AppDatabase] factory to build an instance as needed.
 */
internal object AppDatabaseFactory : (Scope, a) -> AppDatabase {
    override fun invoke(scope: Scope, parametersHolder: a): AppDatabase {
        // The file name "dmr-db" identifies the stored data; renaming it opens a new, empty
        // database.
        return Room.databaseBuilder(b_2.a(scope), AppDatabase::class.java, "dmr-db")
                .build()
    }
}
