/*
 * Retrofit service interface for the rewards backend. Each suspend method maps to one HTTP call
 * and returns the raw Response, so an error status arrives as a Response rather than an exception,
 * and callers must check isSuccessful and body themselves. Member calls carry the token and userId
 * headers. getStrings and checkHealth send neither header, and postReturn sends only the token.
 * Request and reply bodies are typed models or plain Gson trees.
 */
package com.evtetec.studios.dmr.repository

import com.evtetec.studios.dmr.model.dmrApi.AtomShowtimesBody
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistActivityHistoryItem
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistActivityResponse
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistPastSurvey
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistRedemptionHistoryItem
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistSurveyDetails
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistUser
import com.evtetec.studios.dmr.model.dmrApi.CrowdTwistUserCreate
import com.evtetec.studios.dmr.model.dmrApi.GalleryComponent
import com.evtetec.studios.dmr.model.dmrApi.GetPageResponse
import com.evtetec.studios.dmr.model.dmrApi.GetPartnersResponse
import com.evtetec.studios.dmr.model.dmrApi.ImageUploadBody
import com.evtetec.studios.dmr.model.dmrApi.RedemptionHistoryStatus
import com.evtetec.studios.dmr.model.dmrApi.SG360CodeRedeemResponse
import com.evtetec.studios.dmr.model.dmrApi.SurveyResponsesBody
import com.evtetec.studios.dmr.model.dmrApi.UpdateCrowdTwistUser
import com.evtetec.studios.dmr.model.dmrApi.VppaStatusResponse
import com.evtetec.studios.dmr.model.dmrApi.atom.Theaters
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The rewards API. token is the identity SDK's access token (Authorization header), userId the
 * member's SWID (SWID header); a null header or query value is left out of the request.
 */
interface DmrApiGatewayDataSource {

    /**
     * Retrofit fills a path segment from an enum with its toString, which is the constant name, so
     * these lowercase constants are the URL segments themselves; renaming one changes the
     * endpoint.
     */
    enum class Partner { atom, moviesanywhere, regal }

    /**
     * For example, linkPartner with a Partner constant p and link requests partners/p/link.
     */
    enum class PartnerAction { link, unlink }

    /**
     * The defaults let Kotlin callers pass only what they need; getPage() with no arguments sends
     * no headers and no slug.
     */
    @GET("pages")
    suspend fun getPage(@Header("Authorization") token: String? = null, @Header("SWID") userId: String? = null,
                        @Query("slug") slug: String? = null): Response<GetPageResponse>

    /**
     * Same pages path as getPage, plus page and size. token has no default but may still be null,
     * in which case no Authorization header is sent.
     */
    @GET("pages")
    suspend fun getPagedPage(@Header("Authorization") token: String?, @Header("SWID") userId: String? = null,
                             @Query("slug") slug: String? = null, @Query("page") page: Int, @Query("size") size: Int): Response<GetPageResponse>

    /**
     * Parameter order differs from getPage: userId first, then hash (sent as componentId), then
     * token. Positional calls must follow this order, and named arguments avoid mix-ups.
     */
    @GET("components")
    suspend fun getComponent(@Header("SWID") userId: String? = null, @Query("componentId") hash: String? = null,
                             @Header("Authorization") token: String?, @Query("pageName") pageName: String?, @Query("page") page: Int,
                             @Query("pageSize") pageSize: Int, @Query("query") query: String?, @Query("sort") sort: String?): Response<GalleryComponent>

    /**
     * Identical to getComponent apart from the extra category query. When category is null it is
     * left out, and the two requests are the same.
     */
    @GET("components")
    suspend fun getCategoryComponent(@Header("SWID") userId: String? = null, @Query("componentId") hash: String? = null,
                                     @Header("Authorization") token: String?, @Query("pageName") pageName: String?, @Query("page") page: Int,
                                     @Query("pageSize") pageSize: Int, @Query("query") query: String?, @Query("sort") sort: String?,
                                     @Query("category") category: String?): Response<GalleryComponent>

    @POST("partners/{partner}/{action}")
    suspend fun linkPartner(@Header("Authorization") token: String, @Header("SWID") userId: String, @Path("partner") partner: Partner,
                            @Path("action") partnerAction: PartnerAction): Response<JsonElement>

    /**
     * activityCode fills one path segment and is URL-encoded by Retrofit, so a slash inside it is
     * sent as %2F rather than starting a new segment.
     */
    @POST("activities/{activityCode}")
    suspend fun postReward(@Header("Authorization") token: String, @Header("SWID") userId: String, @Path("activityCode") activityCode: String,
                           @Query("extra") extra: String? = null, @Query("movieId") movieId: String? = null): Response<CrowdTwistActivityResponse>

    @GET("user/redemptions")
    suspend fun getRedemptionHistory(@Header("Authorization") token: String, @Header("SWID") userId: String,
                                     @Query("date") date: Long): Response<List<CrowdTwistRedemptionHistoryItem>>

    /**
     * Both redeemCode and the ts value go into the URL. A different ts on each call gives each
     * request its own URL.
     */
    @GET("user/redemptions/{redeemCode}")
    suspend fun getRedemptionStatus(@Header("Authorization") token: String, @Header("SWID") userId: String, @Path("redeemCode") redeemCode: String,
                                    @Query("ts") requestTimestamp: Long): Response<List<RedemptionHistoryStatus>>

    @GET("user/partners")
    suspend fun getPartners(@Header("Authorization") token: String, @Header("SWID") userId: String,
                            @Query("ts") requestTimestamp: Long): Response<GetPartnersResponse>

    /**
     * getRedemptionHistory, getPointsHistory and getUser send a date value, while the other reads
     * send ts. Both are Longs written as decimal text.
     */
    @GET("user/activities")
    suspend fun getPointsHistory(@Header("Authorization") token: String, @Header("SWID") userId: String,
                                 @Query("date") date: Long): Response<List<CrowdTwistActivityHistoryItem>>

    /**
     * getUser, updateUser and createUser share the user path and differ by method. GET takes a
     * date query, PUT takes an update body, and POST takes a creation body and replies with an
     * untyped JsonObject.
     */
    @GET("user")
    suspend fun getUser(@Header("Authorization") token: String, @Header("SWID") userId: String, @Query("date") date: Long): Response<CrowdTwistUser>

    @PUT("user")
    suspend fun updateUser(@Header("Authorization") token: String, @Header("SWID") userId: String, @Body user: UpdateCrowdTwistUser): Response<CrowdTwistUser>

    @POST("user")
    suspend fun createUser(@Header("Authorization") token: String, @Header("SWID") userId: String, @Body userProfile: CrowdTwistUserCreate): Response<JsonObject>

    @GET("user/vppa")
    suspend fun getVppaStatus(@Header("Authorization") token: String, @Header("SWID") userId: String,
                              @Query("ts") requestTimestamp: Long): Response<VppaStatusResponse>

    /**
     * A PUT with no body parameter, for which Retrofit sends an empty request body.
     */
    @PUT("user/vppa")
    suspend fun updateVppaStatus(@Header("Authorization") token: String, @Header("SWID") userId: String): Response<JsonObject>

    /**
     * Despite the get prefix, this is a POST. With no body parameter Retrofit sends an empty body,
     * and the code travels URL-encoded in the path.
     */
    @POST("codes/{code}")
    suspend fun getCodeRedeemStatus(@Header("Authorization") token: String, @Header("SWID") userId: String,
                                    @Path("code") redeemCode: String): Response<SG360CodeRedeemResponse>

    @GET("strings")
    suspend fun getStrings(): Response<JsonArray>

    @GET("surveys/{hash}")
    suspend fun getSurveyDetails(@Header("Authorization") token: String, @Header("SWID") userId: String,
                                 @Path("hash") hash: String): Response<CrowdTwistSurveyDetails>

    /**
     * Reads the stored answers for a survey. postSurveyResponses below sends the same
     * SurveyResponsesBody type to the same path.
     */
    @GET("surveys/{hash}/responses")
    suspend fun getSurveyResponses(@Header("Authorization") token: String, @Header("SWID") userId: String, @Path("hash") hash: String,
                                   @Query("ts") requestTimestamp: Long): Response<SurveyResponsesBody>

    @POST("surveys/{hash}/responses")
    suspend fun postSurveyResponses(@Header("Authorization") token: String, @Header("SWID") userId: String, @Path("hash") hash: String,
                                    @Body surveyResponses: SurveyResponsesBody): Response<JsonObject>

    @GET("user/surveys")
    suspend fun getSurveysHistory(@Header("Authorization") token: String, @Header("SWID") userId: String,
                                  @Query("ts") requestTimestamp: Long): Response<List<CrowdTwistPastSurvey>>

    @POST("showtimes")
    suspend fun postShowtimes(@Header("Authorization") token: String, @Header("SWID") userId: String,
                              @Body showtimesRequest: AtomShowtimesBody): Response<List<Theaters>>

    @GET("health")
    suspend fun checkHealth(): Response<JsonObject>

    @GET("user/mi-token")
    suspend fun getMiToken(@Header("Authorization") token: String, @Header("SWID") userId: String): Response<JsonObject>

    /**
     * The body is a raw JsonObject, so its fields are not checked at compile time and the caller
     * builds the whole payload.
     */
    @POST("redemptions")
    suspend fun postRedemption(@Header("Authorization") token: String, @Header("SWID") userId: String, @Body content: JsonObject): Response<JsonObject>

    @POST("tickets")
    suspend fun submitTicket(@Header("Authorization") token: String, @Header("SWID") userId: String, @Body imageUpload: ImageUploadBody): Response<JsonObject>

    @GET("deeplinks/{deeplinkId}")
    suspend fun getVerificationToken(@Header("Authorization") token: String, @Header("SWID") userId: String,
                                     @Path("deeplinkId") deeplinkId: String): Response<JsonObject>

    /**
     * No SWID header is sent. Both values travel percent-encoded in the query string rather than
     * in a body.
     */
    @POST("subscriptions")
    suspend fun postReturn(@Header("Authorization") token: String, @Query("adobeMCId") adobeMCId: String,
                           @Query("email") email: String): Response<JsonObject>
}
