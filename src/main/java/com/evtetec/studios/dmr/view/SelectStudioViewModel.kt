package com.evtetec.studios.dmr.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtetec.studios.dmr.common.user.SelectedStudio
import com.evtetec.studios.dmr.common.user.UserManager

class SelectStudioViewModel(private val userManager: UserManager) : ViewModel() {

    /**
     * The currently selected studio
     */
    val selectedStudioLiveData = MutableLiveData<SelectedStudio?>()

    /**
     * Title text
     */
    var titleText = MutableLiveData<String>()

    /**
     * Subtitle text
     */
    var subTitleText = MutableLiveData<String>()

    /**
     * The title and subtitle are only set when a studio was already chosen; otherwise they are
     * never set here. The stored studio is posted asynchronously. LiveData keeps it, so the
     * fragment's later observer still receives it.
     */
    init {
        // Set the default strings based on whether the user has already selected a studio beforehand
        if (userManager.studioLiveData.value != SelectedStudio.UNSELECTED) {
            // The user previously selected a studio
            titleText.value = "SELECT YOUR\nFAVORITE STUDIO"
            subTitleText.value = "To see more of the content you love!"
        }
        // TODO: Else statements for title/subtitle text?

        // Post the studio currently held by the user manager
        selectedStudioLiveData.postValue(userManager.studioLiveData.value)
    }

    /**
     * Save the user selected studio
     */
    fun saveSelectedStudio() {
        // A null selection is stored as UNSELECTED rather than skipped.
        userManager.setStudio(selectedStudioLiveData.value ?: SelectedStudio.UNSELECTED)
    }

}
