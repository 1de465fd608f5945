package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.view.modals.TicketUploadsSuccessDialogViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

/**
 * [TicketUploadsSuccessDialogViewModel] factory to build instance of Ticket Uploads Success Dialog View Model as needed.
 */
internal object TicketUploadsSuccessDialogViewModelFactory : (Scope, DefinitionParameters) -> TicketUploadsSuccessDialogViewModel {
    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): TicketUploadsSuccessDialogViewModel {
        // Each call builds a new view model, and its single dependency is looked up by the
        // constructor's parameter type.
        return TicketUploadsSuccessDialogViewModel(scope.get())
    }
}
