/*
 * Holds the signed-in user's state as LiveData for UI observers and persists the studio choice and
 * terms-notification dismissal through UserPrefs. The studio LiveData starts from the persisted
 * value. setUser must run before customData is read, because user is lateinit.
 */
package com.evtetec.studios.dmr.common.user

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistUser
import com.evtetec.studios.dmr.model.dmrApi.CustomData

class UserManager(private val context: Context) {
    private lateinit var user: CrowdTwistUser

    val userPrefs = UserPrefs(context)

    val studioLiveData = MutableLiveData<SelectedStudio>()
    val userFirstNameLiveData = MutableLiveData<String>()
    val userPointsLiveData = MutableLiveData<Int>()

    init {
        studioLiveData.value = userPrefs.selectedStudio
    }

    val customData: CustomData
        get() = user.custom_data!!

    fun setUser(newUser: CrowdTwistUser) {
        user = newUser
        // postValue lets setUser run off the main thread. Observers get the values on a later
        // main-loop pass.
        userFirstNameLiveData.postValue(user.first_name)
        userPointsLiveData.postValue(user.redeemable_points)
    }

    fun setStudio(studio: SelectedStudio) {
        studioLiveData.postValue(studio)
        userPrefs.setSelectedStudio(studio)
    }

    fun setTosDismissed(dismissed: Boolean) {
        userPrefs.setTosNotificationDismissed(dismissed)
        // The timestamp is stored only on dismissal. Setting false keeps the old timestamp.
        if (dismissed) {
            userPrefs.setTosNotificationDismissedTimestamp(System.currentTimeMillis() / 1000)
        }
    }

    fun reset() {
        // reset uses setValue, so it must run on the main thread.
        studioLiveData.value = SelectedStudio.UNSELECTED
        userFirstNameLiveData.value = ""
        userPointsLiveData.value = 0
        userPrefs.clear()
    }

}
