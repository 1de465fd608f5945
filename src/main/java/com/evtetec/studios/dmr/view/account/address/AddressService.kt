/*
 * Declares the Retrofit call that replaces the user's shipping fields with a JSON body built from
 * the given map. It returns the updated user wrapped in a Response, so callers read the HTTP code
 * themselves.
 */
package com.evtetec.studios.dmr.view.account.address

import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistUser

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT

interface AddressService {

    @PUT("/user/shipping-address")
    suspend fun updateShippingAddress(@Header("Authorization") swid:String,
                                      @Header("SWID") accessToken: String,
                                      @Body params: Map<String, String?>
    ): Response<CrowdTwistUser>
}
