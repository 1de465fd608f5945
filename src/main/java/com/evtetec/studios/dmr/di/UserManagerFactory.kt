/*
 * Builds a UserManager by resolving its one constructor dependency from the same scope by that
 * parameter's type; this fails if no definition for the type is registered.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.user.UserManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [UserManager] factory to build an instance as needed.
 */
internal object UserManagerFactory : (Scope, DefinitionParameters) -> UserManager {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): UserManager {
        return UserManager(scope.get())
    }
}
