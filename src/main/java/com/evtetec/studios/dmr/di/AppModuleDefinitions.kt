/*
 * Registers the app's Koin definitions: shared managers and the two databases as singletons, and
 * the screen and dialog view models as view model definitions. Each definition object is handed to
 * Koin as it is, and the DSL function it goes to, single or viewModel, decides its lifetime.
 * Nothing is built here, because Koin calls a definition only when its type is first requested, so
 * the order of registration does not limit which dependencies may be declared further down. A
 * single yields one shared instance per Koin container, while a view model gets one instance per
 * owner and lives as long as that owner's ViewModel store.
 */
package com.evtetec.studios.dmr.di

import com.evtetec.studios.dmr.common.reward.RewardManager
import com.evtetec.studios.dmr.common.session.HealthCheckManager
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.session.StringsManager
import com.evtetec.studios.dmr.common.storage.StorageManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.db.AppDatabase
import com.evtetec.studios.dmr.db.NewAppDatabase
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.CrashReportsManager
import com.evtetec.studios.dmr.view.AccountDetailsViewModel
import com.evtetec.studios.dmr.view.EarnViewModel
import com.evtetec.studios.dmr.view.PlayViewModel
import com.evtetec.studios.dmr.view.RedeemViewModel
import com.evtetec.studios.dmr.view.RewardConfirmationViewModel
import com.evtetec.studios.dmr.view.RewardDetailsViewModel
import com.evtetec.studios.dmr.view.SelectStudioViewModel
import com.evtetec.studios.dmr.view.SplashViewModel
import com.evtetec.studios.dmr.view.account.LinkAccountViewModel
import com.evtetec.studios.dmr.view.account.LinkingDetailsViewModel
import com.evtetec.studios.dmr.view.account.MyAccountViewModel
import com.evtetec.studios.dmr.view.account.MyExperienceDownloadsViewModel
import com.evtetec.studios.dmr.view.account.MyRewardsDetailsViewModel
import com.evtetec.studios.dmr.view.account.MyRewardsViewModel
import com.evtetec.studios.dmr.view.account.PointsHistoryViewModel
import com.evtetec.studios.dmr.view.account.address.AddAddressViewModel
import com.evtetec.studios.dmr.view.account.address.AddressViewModel
import com.evtetec.studios.dmr.view.featured.HomeViewModel
import com.evtetec.studios.dmr.view.modals.AccountLinkedDialogViewModel
import com.evtetec.studios.dmr.view.modals.AtomInterstitialDialogViewModel
import com.evtetec.studios.dmr.view.modals.CodeRewardDialogViewModel
import com.evtetec.studios.dmr.view.modals.CodeSubmitSuccessDialogViewModel
import com.evtetec.studios.dmr.view.modals.ErrorDialogViewModel
import com.evtetec.studios.dmr.view.modals.RedeemFilterDialogViewModel
import com.evtetec.studios.dmr.view.modals.RedemptionSuccessDialogViewModel
import com.evtetec.studios.dmr.view.modals.TicketUploadsSuccessDialogViewModel
import com.evtetec.studios.dmr.view.modals.VppaConfirmationViewModel
import com.evtetec.studios.dmr.view.modals.VppaTermsDialogViewModel
import com.evtetec.studios.dmr.view.movies.MovieDetailsViewModel
import com.evtetec.studios.dmr.view.movies.MovieTabViewModel
import com.evtetec.studios.dmr.view.movies.showtimes.ShowtimeResultsViewModel
import com.evtetec.studios.dmr.view.play.PlayDetailsViewModel
import com.evtetec.studios.dmr.view.surveys.MySurveysDetailsViewModel
import com.evtetec.studios.dmr.view.surveys.MySurveysViewModel
import com.evtetec.studios.dmr.view.ticketscan.ScanTabViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * As a function of Module, the object fits wherever Koin takes a module declaration block, since
 * Kotlin accepts a (Module) -> Unit where a Module.() -> Unit is expected.
 */
internal object AppModuleDefinitions : (Module) -> Unit {

    /**
     * Only adds definitions to the given module; a missing or failing dependency shows up later,
     * when a definition is first resolved, not while this runs.
     */
    override fun invoke(module: Module) {

        // Session and reward managers are singletons, so every class that requests them receives
        // the same instance for the container's lifetime.
        module.single(definition = SessionManagerDefinition)
        module.single(definition = RewardManagerDefinition)

        // From here on, each definition gives one instance per ViewModelStoreOwner, kept across
        // configuration changes and cleared together with that owner's store.
        module.viewModel(definition = SplashViewModelFactory)
        module.viewModel(definition = SelectStudioViewModelFactory)
        module.viewModel(definition = HomeViewModelDefinition)
        module.viewModel(definition = EarnViewModelDefinition)
        module.viewModel(definition = PlayViewModelDefinition)
        module.viewModel(definition = RedeemViewModelDefinition)
        module.viewModel(definition = AccountDetailsViewModelDefinition)
        module.viewModel(definition = MovieDetailsViewModelDefinition)
        module.viewModel(definition = LinkAccountViewModelDefinition)
        module.viewModel(definition = MyAccountViewModelDefinition)
        module.viewModel(definition = PointsHistoryViewModelDefinition)
        module.viewModel(definition = MyRewardsViewModelDefinition)
        module.viewModel(definition = MyRewardsDetailsViewModelDefinition)
        module.viewModel(definition = VppaTermsDialogViewModelDefinition)
        module.viewModel(definition = VppaConfirmationViewModelDefinition)
        module.viewModel(definition = MovieTabViewModelDefinition)
        module.viewModel(definition = RewardDetailsViewModelDefinition)
        module.viewModel(definition = RedemptionSuccessDialogViewModelDefinition)
        module.viewModel(definition = ShowtimeResultsViewModelDefinition)
        module.viewModel(definition = ErrorDialogViewModelDefinition)
        module.viewModel(definition = CodeRewardDialogViewModelDefinition)
        module.viewModel(definition = ScanTabViewModelDefinition)
        // Names ending in Factory are passed exactly like those ending in Definition, and the
        // suffix makes no difference to scope or lifetime.
        module.viewModel(definition = CodeSubmitSuccessDialogViewModelFactory)
        module.viewModel(definition = TicketUploadsSuccessDialogViewModelFactory)
        module.viewModel(definition = MySurveysViewModelFactory)
        module.viewModel(definition = MySurveysDetailsViewModelFactory)
        module.viewModel(definition = AccountLinkedDialogViewModelFactory)
        module.viewModel(definition = AtomInterstitialDialogViewModelFactory)
        module.viewModel(definition = PlayDetailsViewModelFactory)
        module.viewModel(definition = MyExperienceDownloadsViewModelFactory)
        module.viewModel(definition = RedeemFilterDialogViewModelFactory)
        module.viewModel(definition = LinkingDetailsViewModelFactory)
        module.viewModel(definition = AddressViewModelFactory)
        module.viewModel(definition = AddAddressViewModelFactory)
        module.viewModel(definition = RewardConfirmationViewModelFactory)

        // AppDatabase and NewAppDatabase are separate types, so both singles coexist and each is
        // looked up by its own type.
        module.single(definition = AppDatabaseFactory)
        module.single(definition = NewAppDatabaseFactory)
        module.single(definition = UserManagerFactory)
        // The manager reads DmrApp.instance only when it tracks, so building this single does not
        // need the tracking identifier to exist yet.
        module.single(definition = AnalyticsManagerFactory)
        // The manager casts androidContext() to Application, which only works when Koin was
        // started with an Application context; otherwise initializing it throws.
        module.single(definition = CrashReportsManagerFactory)
        // Storage and strings managers are shared singletons as well, created on first request
        // like every other single here.
        module.single(definition = StorageManagerDefinition)
        module.single(definition = StringsManagerDefinition)
        // Resolving this builds its two dependencies by type if they do not exist yet.
        module.single(definition = HealthCheckManagerDefinition)
    }
}
