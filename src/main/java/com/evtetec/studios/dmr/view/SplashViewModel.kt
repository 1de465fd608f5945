package com.evtetec.studios.dmr.view

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetec.studios.dmr.common.Event
import com.evtetec.studios.dmr.common.user.SelectedStudio
import com.evtetec.studios.dmr.common.user.UserManager

class SplashViewModel(private val userManager: UserManager) : ViewModel() {

    companion object {
        /**
         * The splash lasts 4000 ms, which is 4 s. Ticks every 1000 ms are ignored.
         */
        const val COUNTDOWN_LENGTH = 4000L
    }

    private val timer: CountDownTimer = object : CountDownTimer(COUNTDOWN_LENGTH, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            navigateNext.value = Event(Unit)
        }
    }

    /**
     * Event to trigger the call to navigate to the next screen based on the user's
     * selected studio (if they've made a selection before)
     * or navigate to the select your studio screen if they haven't made a selection
     */
    val navigateNext = MutableLiveData<Event<Unit>>()

    /**
     * Started in the view model, not the fragment, so rotating the screen neither restarts nor
     * resets the countdown.
     */
    init {
        // Start the timer
        timer.start()
    }

    /**
     * Also returns true when the value is null, since null is not UNSELECTED.
     */
    fun hasSelectedStudio(): Boolean = userManager.studioLiveData.value != SelectedStudio.UNSELECTED

}
