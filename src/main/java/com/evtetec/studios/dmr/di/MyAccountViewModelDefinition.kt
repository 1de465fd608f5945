/*
 * Builds a MyAccountViewModel for Koin. Unlike the other account screens it takes no gateway
 * repository, only the SessionManager, the UserManager, the AnalyticsManager and the Application
 * from the scope.
 */
package com.evtetec.studios.dmr.di

import android.app.Application
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.view.account.MyAccountViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyAccountViewModelDefinition : (Scope, DefinitionParameters) -> MyAccountViewModel {
    override fun invoke(scope: Scope, it: DefinitionParameters): MyAccountViewModel {
        // The argument order must follow the constructor. A missing definition for any of the four
        // types throws at this point.
        return MyAccountViewModel(
            scope.get(SessionManager::class, null, null),
            scope.get(UserManager::class, null, null),
            scope.get(AnalyticsManager::class, null, null),
            scope.get(Application::class,null,null)
        )
    }
}
