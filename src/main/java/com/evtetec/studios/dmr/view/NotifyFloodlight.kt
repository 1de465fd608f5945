package com.evtetec.studios.dmr.view

import com.evtetec.studios.dmr.model.dmrApi.FloodLightComponent
import com.evtetec.studios.dmr.repository.FloodlightApiDataSource

suspend fun FloodlightApiDataSource.notifyFloodlight(floodlightComponent: FloodLightComponent) {
    val response = sendFloodlightActivity(
            floodlightComponent.u7!!,
            floodlightComponent.src!!,
            floodlightComponent.floodType!!,
            floodlightComponent.cat!!
    )
    // Only a code() value of exactly 200 counts as success; any other value prints the failure
    // message and nothing is thrown.
    if (response.code() != 200) {
        print("Floodlight failed, ouch!")
    } else {
        print("Floodlight successfully notified ")
    }
}
