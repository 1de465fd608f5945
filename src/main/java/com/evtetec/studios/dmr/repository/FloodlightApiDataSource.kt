/*
 * Retrofit interface with one GET call that fills pagename, source, type and cat into the path,
 * keeps the escaped GDPR placeholders as literal text and ignores the response body.
 */
package com.evtetec.studios.dmr.repository

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface FloodlightApiDataSource {

    @GET("ddm/activity/src={source};type={type};cat={cat};u7={pagename};dc_lat=;dc_rdid=;tag_for_child_directed_treatment=;tfua=;npa=;gdpr=${'$'}{GDPR};gdpr_consent=${'$'}{GDPR_CONSENT_755};ord=1")
    suspend fun sendFloodlightActivity(@Path("pagename") pageName: String, @Path("source") source: String, @Path("type") type: String, @Path("cat") cat: String): Response<Void>

}
