package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.repository.CrashReportsManager
import com.evtetec.studios.dmr.repository.HockeyAppCrashManagerImp
import k.c.a.b.b.b_2
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [CrashReportsManager] factory to build an instance as needed.
 */
internal object CrashReportsManagerFactory : (Scope, a) -> CrashReportsManager {
    override fun invoke(scope: Scope, parametersHolder: a): CrashReportsManager {
        // The declared return type is the CrashReportsManager interface; this line picks the
        // concrete implementation, built from the scope.
        return HockeyAppCrashManagerImp(b_2.a(scope))
    }
}
