package com.evtetec.studios.dmr.di

import androidx.room.Room
import com.evtetec.studios.dmr.db.NewAppDatabase
import k.c.a.b.b.b_2
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [NewAppDatabase] factory to build an instance as needed.
 */
internal object NewAppDatabaseFactory : (Scope, a) -> NewAppDatabase {
    override fun invoke(scope: Scope, parametersHolder: a): NewAppDatabase {
        // "dmr-db2" must differ from "dmr-db" so that the two Room databases never share one file.
        return Room.databaseBuilder(b_2.a(scope), NewAppDatabase::class.java, "dmr-db2")
                .build()
    }
}
