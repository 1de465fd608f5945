/*
 * Exposes the stored experiences as LiveData and passes delete, pause and resume requests by id
 * straight to the storage manager, with no state of its own between calls.
 */
package com.evtetec.studios.dmr.view.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.storage.StorageManager
import com.evtetec.studios.dmr.db.entities.NewExperience
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository

class MyExperienceDownloadsViewModel(private val dmrApiGatewayRepository: DmrApiGatewayRepository, private val sessionManager: SessionManager, private val storageManager: StorageManager) : ViewModel() {

    /**
     * Read once at construction, so every observer of this instance, including fragments sharing
     * the activity-scoped instance, watches the same LiveData.
     */
    val experienceLiveData: LiveData<List<NewExperience>> = storageManager.getExperiencesLiveData()

    fun deleteExperience(experienceId: String) {
        storageManager.deleteDownload(experienceId)
    }

    fun pauseExperience(experienceId: String) {
        storageManager.pauseDownload(experienceId)
    }

    fun resumeExperience(experienceId: String) {
        storageManager.resumeDownload(experienceId)
    }

}
