/*
 * Forwards each call to the injected DmrApiGatewayDataSource, making exactly one data source call
 * per method and returning its result, mostly Retrofit Responses that the caller must check. The
 * page and component reads share one rule: a user id that is empty or equals "anonymous" is left
 * out of the request, so the data source's defaults apply. Many methods add a request time of
 * System.currentTimeMillis(), taken at the moment of the call, and several rename arguments, such
 * as surveyId to hash or customKey to extra. The class keeps no state beyond the data source, and
 * every method is suspend, so it must run inside a coroutine.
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

import com.google.gson.JsonObject

import retrofit2.Response

class DmrApiGatewayRepository(private val disneyDatasource: DmrApiGatewayDataSource) {
    /**
     * Goes to the data source's updateVppaStatus, not to getVppaStatus; the read with a timestamp
     * is getVppaStatus further down.
     */
    suspend fun fetchVppaStatus(token: String, userId: String) = disneyDatasource.updateVppaStatus(token, userId)

    /**
     * Anonymous callers get getPage() with no arguments, so the slug is dropped as well; for
     * example, userId "" with slug "movies" and userId "anonymous" with slug "home" both make the
     * same call.
     */
    suspend fun getDefaultPage(userId: String, slug: String): Response<GetPageResponse> =
        if (userId.isNotEmpty() && userId != "anonymous") {
            disneyDatasource.getPage(userId = userId, slug = slug)
        } else
            disneyDatasource.getPage()

    /**
     * Same anonymous rule as getDefaultPage for the user id; the token and the slug are kept, so
     * anonymous users get the page they ask for.
     */
    suspend fun getPage(token: String, userId: String, slug: String): Response<GetPageResponse> =
        if (userId.isNotEmpty() && userId != "anonymous") {
            disneyDatasource.getPage(token = token, userId = userId, slug = slug)
        } else
            disneyDatasource.getPage(token = token, slug = slug)

    /**
     * Anonymous callers keep paging and the slug but lose userId; page and pageSize pass through
     * unchecked.
     */
    suspend fun getPagedPage(
        token: String,
        userId: String,
        slug: String,
        page: Int,
        pageSize: Int,
    ): Response<GetPageResponse> =
        if (userId.isNotEmpty() && userId != "anonymous") {
            // pageSize is passed under the data source's parameter name size.
            disneyDatasource.getPagedPage(token = token, userId = userId, slug = slug, page = page, size = pageSize)
        } else
            disneyDatasource.getPagedPage(token = token, slug = slug, page = page, size = pageSize)

    /**
     * Unlinking uses the same data source call as linkPartner and differs only in
     * PartnerAction.unlink.
     */
    suspend fun unlinkPartner(token: String, userId: String, partner: DmrApiGatewayDataSource.Partner) =
        disneyDatasource.linkPartner(token = token, userId = userId, partner = partner, partnerAction = DmrApiGatewayDataSource.PartnerAction.unlink)

    /**
     * customKey is sent as the data source's extra argument, and despite the plural name a single
     * CrowdTwistActivityResponse comes back.
     */
    suspend fun getCrowdTwistActivityResponses(token: String, userId: String, activityCode: String, customKey: String): Response<CrowdTwistActivityResponse> =
        disneyDatasource.postReward(token = token, userId = userId, activityCode = activityCode, extra = customKey)
    @Suppress("unused")
    suspend fun getCrowdTwistActivityResponse(token: String, userId: String, activityCode: String, customKey: String): Response<CrowdTwistActivityResponse> =
        disneyDatasource.postReward(token = token, userId = userId, activityCode = activityCode, extra = customKey)
    /**
     * date is always the current epoch time in milliseconds at the moment of the call; the caller
     * cannot choose it.
     */
    suspend fun getCrowdTwistRedemptionHistory(token: String, userId: String): Response<List<CrowdTwistRedemptionHistoryItem>> =
        disneyDatasource.getRedemptionHistory(token = token, userId = userId, date = System.currentTimeMillis())
    @Suppress("unused")
    suspend fun getRedemptionStatuses(token: String, userId: String, code: String): Response<List<RedemptionHistoryStatus>> =
        disneyDatasource.getRedemptionStatus(token = token, userId = userId, redeemCode = code, requestTimestamp = System.currentTimeMillis())
    /**
     * Unlike the calls around it, the caller supplies requestTimestamp here, so any value,
     * including a reused one, is sent unchanged.
     */
    suspend fun getCrowdTwistPartners(token: String, userId: String, requestTimestamp: Long): Response<GetPartnersResponse> =
        disneyDatasource.getPartners(token = token, userId = userId, requestTimestamp = requestTimestamp)
    /**
     * Activity history is read through getPointsHistory, with date stamped with the current time
     * as for redemption history.
     */
    suspend fun getCrowdTwistActivityHistory(token: String, userId: String): Response<List<CrowdTwistActivityHistoryItem>> =
        disneyDatasource.getPointsHistory(token = token, userId = userId, date = System.currentTimeMillis())
    suspend fun getCrowdTwistUser(token: String, userId: String): Response<CrowdTwistUser> =
        disneyDatasource.getUser(token = token, userId = userId, date = System.currentTimeMillis())
    @Suppress("unused")
    suspend fun getCrowdTwistMovieWatchedResponse(token: String, userId: String, movieId: String): Response<CrowdTwistActivityResponse> =
        disneyDatasource.postReward(token = token, userId = userId, activityCode = "movie-watched", movieId = movieId)
    /**
     * The SG360 code is sent as redeemCode to getCodeRedeemStatus, and no timestamp is added.
     */
    suspend fun redeemPromotionCode(
        token: String,
        userId: String,
        sg360Code: String,
    ) = disneyDatasource.getCodeRedeemStatus(token = token, userId = userId, redeemCode = sg360Code)
    /**
     * No token or user id is passed; the app configuration comes from the data source's
     * getStrings.
     */
    suspend fun getAppConfig() = disneyDatasource.getStrings()
    suspend fun linkPartner(token: String, userId: String, partner: DmrApiGatewayDataSource.Partner) =
        disneyDatasource.linkPartner(token = token, userId = userId, partner = partner, partnerAction = DmrApiGatewayDataSource.PartnerAction.link)
    suspend fun getCrowdTwistSurveyDetails(token: String, userId: String, hash: String): Response<CrowdTwistSurveyDetails> =
        disneyDatasource.getSurveyDetails(token = token, userId = userId, hash = hash)
    /**
     * The surveyIds string is passed unchanged as hash; it is not split or checked here.
     */
    suspend fun getCrowdTwistSurveyResponses(token: String, userId: String, surveyIds: String): Response<SurveyResponsesBody> =
        disneyDatasource.getSurveyResponses(token = token, userId = userId, hash = surveyIds, requestTimestamp = System.currentTimeMillis())
    suspend fun getCrowdTwistPastSurveys(token: String, userId: String): Response<List<CrowdTwistPastSurvey>> =
        disneyDatasource.getSurveysHistory(token = token, userId = userId, requestTimestamp = System.currentTimeMillis())
    /**
     * Reads through getVppaStatus with the current time; fetchVppaStatus above goes to
     * updateVppaStatus instead.
     */
    suspend fun getVppaStatus(token: String, userId: String): Response<VppaStatusResponse> =
        disneyDatasource.getVppaStatus(token = token, userId = userId, requestTimestamp = System.currentTimeMillis())
    /**
     * surveyId is sent as hash, the same parameter that the survey detail and survey response
     * reads use.
     */
    suspend fun submitSurveyResponses(token: String, userId: String, surveyId: String,
                                      responses: SurveyResponsesBody) = disneyDatasource.postSurveyResponses(token = token,
        userId = userId, hash = surveyId, surveyResponses = responses)
    suspend fun getShowtimes(token: String, userId: String, showTimesRequest: AtomShowtimesBody): Response<List<Theaters>> =
        disneyDatasource.postShowtimes(token, userId, showTimesRequest)
    /**
     * Four branches choose between getComponent and getCategoryComponent and between sending or
     * omitting userId and hash; for example, userId "anonymous" with category null calls
     * getComponent with only token, pageName, page, pageSize, query and sort, so the caller's hash
     * is ignored.
     */
    suspend fun getComponent(token: String, pageName: String?, userId: String, hash: String, page: Int, pageSize: Int, query: String?, sort: String?, category: String?): Response<GalleryComponent> {
        return if(userId.isNotEmpty() && userId != "anonymous") {
            // isNullOrEmpty treats null and "" alike, but a blank category such as " " still takes
            // the category path.
            if(category.isNullOrEmpty())
                disneyDatasource.getComponent(userId = userId, hash = hash, token = token,  pageName = pageName, page = page, pageSize = pageSize, query = query, sort = sort)
            else
                disneyDatasource.getCategoryComponent(userId = userId, hash = hash, token = token,  pageName = pageName, page = page, pageSize = pageSize, query = query, sort = sort, category = category)
            } else {
            // anonymous users are requested without user id and hash
            if(category.isNullOrEmpty())
                disneyDatasource.getComponent(token = token,  pageName = pageName, page = page, pageSize = pageSize, query = query, sort = sort)
            else
                disneyDatasource.getCategoryComponent(token = token,  pageName = pageName, page = page, pageSize = pageSize, query = query, sort = sort, category = category)
            }
    }
    /**
     * checkHealth is called with no token or user id.
     */
    suspend fun checkCrowdTwistStatus() = disneyDatasource.checkHealth()
    /**
     * The checkout token (dmi-token) for the member.
     */
    suspend fun getMiToken(token: String, userId: String) = disneyDatasource.getMiToken(token, userId)
    /**
     * The JsonObject is passed to postRedemption as is, as its third positional argument, with no
     * checks here.
     */
    suspend fun submitActivity(token: String, userId: String, content: JsonObject) = disneyDatasource.postRedemption(token = token, userId = userId, content)
    /**
     * deeplinkId goes to getVerificationToken, and that call's result is returned with no further
     * handling.
     */
    suspend fun handleDeeplink(token: String, userId: String, deeplinkId: String) = disneyDatasource.getVerificationToken(token = token, userId = userId, deeplinkId)
    suspend fun postUserProfile(token: String, userId: String, userProfile: UpdateCrowdTwistUser) = disneyDatasource.updateUser(token = token, userId = userId, user = userProfile)
    /**
     * The image upload is forwarded to the data source's submitTicket.
     */
    suspend fun postUserImage(token: String, userId: String, imageUpload: ImageUploadBody) = disneyDatasource.submitTicket(token = token, userId = userId, imageUpload = imageUpload)
    /**
     * No user id is involved; the request carries adobeMCId and email and is sent through
     * postReturn.
     */
    suspend fun getSubscriptionStatus(token: String, adobeMCId: String, email: String) = disneyDatasource.postReturn(token, adobeMCId, email)
    suspend fun createUser(token: String, userId: String, userProfile: CrowdTwistUserCreate) = disneyDatasource.createUser(
        token, userId, userProfile)
}
