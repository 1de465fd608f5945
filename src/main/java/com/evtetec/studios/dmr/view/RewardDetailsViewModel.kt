/*
 * ViewModel for a reward details page. It loads the page's components, works out the redeem
 * button's label and enabled flag from redemption statuses and the user's points, and follows
 * login state through session callbacks. Results go out through the LiveData fields. Non-200 codes
 * go to errorLiveData, and thrown exceptions go to networkExceptionLiveData via the shared
 * handler. Set args before calling loadData. checkRedemptionStatus honours the physical-rewards
 * outage only once loadData has set isPhysicalReward.
 */
package com.evtetec.studios.dmr.view

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.common.session.HealthCheckManager
import com.evtetec.studios.dmr.common.session.Session
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.UserManager
import com.evtetec.studios.dmr.model.dmrApi.Actions
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RewardDetailsViewModel(
    val dmrApiGatewayRepository: DmrApiGatewayRepository,
    sessionManager: SessionManager,
    val userManager: UserManager,
    private val healthCheckManager: HealthCheckManager,
    analyticsManager: AnalyticsManager,
    application: Application
) : BaseViewModel(sessionManager, analyticsManager, application), SessionManager.Callback {
    val networkExceptionLiveData = MutableLiveData<Throwable>()
    val componentsLiveData = MutableLiveData<List<Components>>()
    val loggedInLiveData = MutableLiveData<Boolean>()
    val rewardStatusAction = MutableLiveData<Actions>()
    /**
     * Assigned only when loadData receives a body, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataComponents: List<Components>

    /**
     * Must be assigned before loadData, which parses it into the page id.
     */
    lateinit var args: Bundle

    /**
     * Stays false until loadData sees an altaProductId on the first component.
     */
    var isPhysicalReward = false

    /**
     * Both launched coroutines use this handler, so a failed repository call is posted rather than
     * crashing the app.
     */
    private val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")

        networkExceptionLiveData.postValue(exception)
    }

    fun checkRedemptionStatus(action: Actions, pointCost: Int) {
        CoroutineScope(Dispatchers.Main).launch(handler) {
            // The group id is the text after the last slash, so "a/b/42" gives "42"; a target with
            // no slash is used whole.
            val rewardsGroupId = action.target.substringAfterLast('/')
            val data = dmrApiGatewayRepository.getRedemptionStatuses(
                token = sessionManager.getAuthorizationToken(),
                userId = sessionManager.getSwid(),
                code = rewardsGroupId
            )

            if (data.code() != 200) {
                errorLiveData.value = data.code()
                return@launch
            }

            // A null body ends the check without posting any status.
            val statusList = data.body() ?: return@launch

            var redeemEnabled = true
            var redeemStatus = ""

            if (statusList.isEmpty()) {
                // Points still missing for this reward; 0 when the user's points are unknown
                val userPoints = userManager.userPointsLiveData.value?.let { pointCost - it } ?: 0

                // Example: with a cost of 500 and 700 points, 500 - 700 = -200 gives "REDEEM NOW";
                // with 300 points the label is "NEED 200 POINTS".
                if (userPoints <= 0) {
                    redeemStatus = "REDEEM NOW"
                } else {
                    redeemEnabled = false
                    redeemStatus = "NEED $userPoints POINTS"
                }
            } else {
                // Only the last status entry counts. For example, max 3 and redeemed 1 gives "(2
                // remaining)".
                val limit = statusList.last().max_per_user
                val amt = statusList.last().total_redeemed

                if (amt < limit) {
                    val userPoints = userManager.userPointsLiveData.value?.let { pointCost - it } ?: 0
                    if (userPoints <= 0) {
                        redeemStatus = "REDEEM NOW (${limit - amt} remaining)"
                    } else {
                        redeemEnabled = false
                        redeemStatus = "NEED $userPoints POINTS"
                    }
                } else {
                    redeemEnabled = false
                    redeemStatus = "ALREADY REDEEMED"
                }
            }

            // A physical reward is disabled while physical rewards are offline, and the label is
            // kept as computed.
            if (!healthCheckManager.physicalRewardsOnline && isPhysicalReward) redeemEnabled = healthCheckManager.physicalRewardsOnline

            // Only displayValue and the flags change: the status is checked, and targetRewardEnabled
            // carries whether redeeming is enabled.
            val rewardStatus = action.copy(id = "5g", displayValue = redeemStatus, targetRewardEnabled = redeemEnabled, targetRewardStatusChecked = true)
            rewardStatusAction.value = rewardStatus
        }
    }

    init {
        // Paired with removeCallback in onCleared so the SessionManager does not keep calling a
        // cleared ViewModel.
        sessionManager.addCallback(this)
    }


    override fun onCleared() {
        super.onCleared()
        sessionManager.removeCallback(this)
    }

    fun loadData() {
        val args = RewardDetailsFragmentArgs.fromBundle(args)
        val pageId = args.pageId
        // Without network nothing is launched and no LiveData changes.
        if (sessionManager.hasNetwork()) {
            CoroutineScope(Dispatchers.Main).launch(handler) {
                val data = dmrApiGatewayRepository.getPage(
                    slug = pageId,
                    token = sessionManager.getAuthorizationToken(),
                    userId = sessionManager.getSwid()
                )

                // Unlike checkRedemptionStatus this does not return, so components are still
                // posted, or null when there is no body.
                if (data.code() != 200) {
                    errorLiveData.value = data.code()
                }

                data.body()?.let {
                    // A null components list throws here, and the handler reports it.
                    dataComponents = it.components!!
                    // An empty list or a first component that is not a CustomComponent throws
                    // here, and the handler reports it.
                    isPhysicalReward = (it.components!![0] as CustomComponent).altaProductId != null
                }

                componentsLiveData.value = data.body()?.components
            }
        }
    }

    //SessionManager.Callback
    override fun onSessionUpdated(session: Session?) {
        // postValue is used because the callback may arrive off the main thread.
        loggedInLiveData.postValue(sessionManager.isLoggedIn())
    }
}
