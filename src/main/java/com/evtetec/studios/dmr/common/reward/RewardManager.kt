/*
 * Fetches the member's loyalty record and announces the birthday and loyalty-anniversary rewards
 * at most once per calendar year. It also claims the app-download reward once per install.
 * Announcements go out as one-shot Events on LiveData, failed calls post their HTTP status on
 * errorLiveData, and RewardPrefs keeps the announcement times across restarts.
 */
package com.evtetec.studios.dmr.common.reward

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtetec.id.android.DIDGuest
import com.evtetec.studios.dmr.common.Event
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistUser
import com.evtetec.studios.dmr.model.oneId.Profile
import com.evtetec.studios.dmr.model.oneId.birthdayMonth
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Loads the member's rewards state after login: the app-download reward that is still owed, and
 * the birthday and loyalty-anniversary rewards, each announced once a year. The timestamps of what
 * was announced are kept in [RewardPrefs].
 */
class RewardManager(private val context: Context, private val dmrApiGatewayRepository: DmrApiGatewayRepository) {

    private val rewardPrefs = RewardPrefs(context)
    private val errorLiveData = MutableLiveData<Int>()
    private val birthdayRewardEvent = MutableLiveData<Event<Unit>>()
    private val anniversaryRewardEvent = MutableLiveData<Event<Unit>>()
    private var member: CrowdTwistUser? = null

    fun getErrorLiveData(): LiveData<Int> = errorLiveData

    fun getBirthdayRewardEvent(): LiveData<Event<Unit>> = birthdayRewardEvent

    fun getAnniversaryRewardEvent(): LiveData<Event<Unit>> = anniversaryRewardEvent

    /** Loads the member's loyalty record, which holds the join date. */
    suspend fun loadRewards(authToken: String, swid: String) {
        val response = dmrApiGatewayRepository.getCrowdTwistUser(authToken, swid)
        // On a non-200 response any earlier member stays, so loadRewardHistory may work from an
        // older record.
        if (response.code() == 200) member = response.body() else errorLiveData.postValue(response.code())
    }

    /** Announces the loyalty-anniversary reward on the day of the year the member joined, once a year from the year after joining. */
    suspend fun loadRewardHistory(authToken: String, swid: String) {
        // A missing member, a day-of-year call that throws, or a join date whose first four
        // characters are not a number ends the check quietly.
        val joinDay = member?.let { runCatching { it.getCustomDataDayOfYear() }.getOrNull() } ?: return
        val joinYear = member?.custom_data?.getLoyaltyJoinDate()?.take(4)?.toIntOrNull() ?: return
        val today = Calendar.getInstance()
        // Example: with joinDay 74 and joinYear one below the current year, on day 74 with nothing
        // announced this year, today is stored and the event posted; in the join year itself
        // nothing is announced.
        if (joinDay == today.get(Calendar.DAY_OF_YEAR) && joinYear < today.get(Calendar.YEAR) && !announcedThisYear(rewardPrefs.anniversaryTimestamp, today)) {
            rewardPrefs.anniversaryTimestamp = today.timeInMillis
            anniversaryRewardEvent.postValue(Event(Unit))
        }
    }

    /**
     * Claims the app-download reward if it was never awarded to this install. True when points
     * were awarded now, so the caller refreshes the balance.
     */
    suspend fun checkPendingRewards(authToken: String, swid: String): Boolean {
        // Any nonzero timestamp means the claim already got a 200 answer, so no request is made.
        if (rewardPrefs.appDownloadRewardTimestamp != 0L) return false
        val response = dmrApiGatewayRepository.getCrowdTwistActivityResponses(authToken, swid, APP_DOWNLOAD_ACTIVITY, "")
        if (response.code() != 200) {
            errorLiveData.postValue(response.code())
            return false
        }
        // The time is stored after any 200 answer, whether points were awarded or not, so only a
        // non-200 answer leaves the claim to be tried again.
        rewardPrefs.appDownloadRewardTimestamp = System.currentTimeMillis()
        return response.body()?.awarded == true
    }

    /** Announces the birthday reward in the member's birth month (from the identity profile), once a year. */
    suspend fun loadRewardOffers(authToken: String, swid: String) {
        val profileJson = runCatching { DIDGuest.getInstance()?.profileJSON }.getOrNull() ?: return
        val birthMonth = runCatching { Gson().fromJson(profileJson.toString(), Profile::class.java).birthdayMonth }.getOrNull() ?: return
        val today = Calendar.getInstance()
        // Calendar.MONTH counts January as 0, so birthdayMonth is compared on that scale.
        if (birthMonth == today.get(Calendar.MONTH) && !announcedThisYear(rewardPrefs.birthdayTimestamp, today)) {
            rewardPrefs.birthdayTimestamp = today.timeInMillis
            birthdayRewardEvent.postValue(Event(Unit))
        }
    }

    /** Runs the loads again for a logged-in member, e.g. when the app comes back to the front. */
    fun refreshRewards(userId: String, accessToken: String) {
        // a failed call (no connection) ends this refresh instead of crashing the app
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> Log.d("Rewards:", "Caught $e") }) {
            loadRewards(userId, accessToken)
            loadRewardHistory(userId, accessToken)
            loadRewardOffers(userId, accessToken)
        }
    }

    private fun announcedThisYear(timestamp: Long, today: Calendar): Boolean {
        // Zero means never announced; otherwise only the calendar year counts, so an announcement
        // in December allows another in January.
        if (timestamp == 0L) return false
        val announced = Calendar.getInstance().apply { timeInMillis = timestamp }
        return announced.get(Calendar.YEAR) == today.get(Calendar.YEAR)
    }

    private companion object {
        const val APP_DOWNLOAD_ACTIVITY = "app-download"
    }
}
