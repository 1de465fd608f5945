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
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Registers every app-wide definition into the Koin module passed in, so the module builder can
 * call this object as a plain function.
 */
internal object AppModuleDefinitions : (Module) -> Unit {

    override fun invoke(module: Module) {

        // Each single is built once per Koin container, on first request, and then shared. Its
        // get() calls are resolved by type at that moment, so the order of these lines does not
        // matter, but every requested type must be bound somewhere.
        module.single { SessionManager(androidContext()) }
        module.single { RewardManager(get()) }

        // Each ViewModel owner gets its own instance, which survives configuration changes and is
        // dropped when the owner is cleared. The number and types of get() calls must match each
        // constructor.
        module.viewModel { SplashViewModel(get(),get()) }
        module.viewModel { SelectStudioViewModel(get()) }
        module.viewModel { HomeViewModel(get(),get(), get()) }
        module.viewModel { EarnViewModel(get(), get()) }
        module.viewModel { PlayViewModel(get(), get(), get()) }
        module.viewModel { RedeemViewModel(get(), get(), get()) }
        module.viewModel { AccountDetailsViewModel(get(), get()) }
        module.viewModel { MovieDetailsViewModel(get(), get(), get()) }
        module.viewModel { LinkAccountViewModel(get(), get()) }
        module.viewModel { MyAccountViewModel(get(), get()) }
        module.viewModel { PointsHistoryViewModel() }
        module.viewModel { MyRewardsViewModel(get(), get()) }
        module.viewModel { MyRewardsDetailsViewModel(get(), get()) }
        module.viewModel { VppaTermsDialogViewModel(get(), get()) }
        module.viewModel { VppaConfirmationViewModel(get()) }
        module.viewModel { MovieTabViewModel(get(), get()) }
        module.viewModel { RewardDetailsViewModel(get(), get()) }
        module.viewModel { RedemptionSuccessDialogViewModel(get()) }
        module.viewModel { ShowtimeResultsViewModel(get(), get(), get()) }
        module.viewModel { ErrorDialogViewModel(get()) }
        module.viewModel { CodeRewardDialogViewModel(get()) }
        module.viewModel { ScanTabViewModel(get(), get()) }
        module.viewModel { CodeSubmitSuccessDialogViewModel(get()) }
        module.viewModel { TicketUploadsSuccessDialogViewModel(get()) }
        module.viewModel { MySurveysViewModel(get(), get()) }
        module.viewModel { MySurveysDetailsViewModel(get(), get(), get()) }
        module.viewModel { AccountLinkedDialogViewModel() }
        module.viewModel { AtomInterstitialDialogViewModel(get(), get(), get()) }
        module.viewModel { PlayDetailsViewModel(get(), get(), get()) }
        module.viewModel { MyExperienceDownloadsViewModel(get(), get()) }
        module.viewModel { RedeemFilterDialogViewModel(get()) }
        module.viewModel { LinkingDetailsViewModel(get(), get()) }
        module.viewModel { AddressViewModel(get(), get(), get()) }
        module.viewModel { AddAddressViewModel(get()) }
        module.viewModel { RewardConfirmationViewModel(get(), get(), get()) }

        module.single { AppDatabase(get()) }
        module.single { NewAppDatabase(get())}
        module.single { UserManager() }
        // The lambda delays reading DmrApp.instance until the manager calls it, so building this
        // single does not need the tracking identifier to exist yet.
        module.single { AnalyticsManager { DmrApp.instance.getTrackingIdentifier() } }
        // androidApplication() only works when Koin was started with an Application context;
        // otherwise resolving this single throws.
        module.single { CrashReportsManager(androidApplication()) }
        module.single { StorageManager() }
        module.single { StringsManager(androidApplication()) }
        // Resolving this builds its three dependencies by type if they do not exist yet.
        module.single { HealthCheckManager(get(), get(), get()) }
    }
}
