/*
 * Deletes one NewExperience row by its id inside a transaction on the DAO's database and returns
 * Unit to fit a suspending API; both fields must be set before call.
 */
package com.evtetec.studios.dmr.db.dao;

import com.evtetec.studios.dmr.db.entities.NewExperience;

import kotlin.Unit;

import java.util.concurrent.Callable;

class NewExperienceDeleteCallable implements Callable<Unit> {
    NewExperienceDao_Impl dao;
    NewExperience example;

    @Override
    public Unit call() {
        dao.__db.beginTransaction();
        try {
            dao.__deletionAdapterOfNewExperience.handle(example);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
