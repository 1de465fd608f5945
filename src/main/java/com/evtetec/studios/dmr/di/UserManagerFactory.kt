package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.user.UserManager
import k.c.b.j.a
import org.koin.core.scope.Scope

/**
 * [UserManager] factory to build an instance as needed.
 */
internal object UserManagerFactory : (Scope, a) -> UserManager {
    override fun invoke(scope: Scope, parametersHolder: a): UserManager {
        // Each call constructs a new UserManager; whether one is shared depends on how this
        // factory is registered.
        return UserManager(scope.get())
    }
}
