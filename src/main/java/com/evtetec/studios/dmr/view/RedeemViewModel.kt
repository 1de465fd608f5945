/*
 * Drives the reward listing. It loads the first page of the "redeem" page, turns the items of that
 * page's first gallery component into display components, and then pages in more items by that
 * gallery's id. The view observes LiveData for items, loading, network errors and login state,
 * while currentPage, totalPages and componentId hold the paging position. loadPage must finish and
 * set componentId before nextPage can fetch anything. refresh restarts paging through nextPage
 * with the current sort and category, and reset restores the defaults and reloads through
 * loadPage.
 */
package com.evtetec.studios.dmr.view

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.evtetec.studios.dmr.common.session.Session
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.model.dmrApi.DisplayType
import com.evtetec.studios.dmr.model.dmrApi.GalleryComponent
import com.evtetec.studios.dmr.model.dmrApi.GalleryItemComponent
import com.evtetec.studios.dmr.model.dmrApi.GetPageResponse
import com.evtetec.studios.dmr.model.dmrApi.SortOptions
import com.evtetec.studios.dmr.model.dmrApi.TextComponent
import com.evtetec.studios.dmr.model.dmrApi.TitleComponent
import com.evtetec.studios.dmr.repository.AnalyticsManager
import com.evtetec.studios.dmr.repository.DmrApiGatewayRepository

import java.net.HttpURLConnection

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Registers itself as a session callback during construction so login changes reach
 * loggedInLiveData; the registration is removed in onCleared.
 */
class RedeemViewModel(private val dmrApiGatewayRepository: DmrApiGatewayRepository,
                      sessionManager: SessionManager,
                      analyticsManager: AnalyticsManager,
                      application: Application) :
        BaseViewModel(sessionManager, analyticsManager, application), SessionManager.Callback {

    fun getDmrApiGatewayRepository(): DmrApiGatewayRepository = dmrApiGatewayRepository

    private val networkExceptionLiveData = MutableLiveData<Throwable>()
    private val galleryItemsLiveData = MutableLiveData<List<Components>>()
    private val loadingIndicatorLiveData = MutableLiveData<Boolean>()
    private val loggedInLiveData = MutableLiveData<Boolean>()

    fun getNetworkExceptionLiveData(): MutableLiveData<Throwable> = networkExceptionLiveData

    fun getGalleryItemsLiveData(): MutableLiveData<List<Components>> = galleryItemsLiveData

    fun getLoadingIndicatorLiveData(): MutableLiveData<Boolean> = loadingIndicatorLiveData

    fun getLoggedInLiveData(): MutableLiveData<Boolean> = loggedInLiveData

    /**
     * One-based number of the last page requested; refresh sets it to 0 so that nextPage's
     * increment asks for page 1.
     */
    private var currentPage: Int = 1

    fun getCurrentPage(): Int = currentPage

    /**
     * nextPage stops once currentPage reaches this value; with totalPages 3, pages 2 and 3 can
     * follow the first load.
     */
    private var totalPages: Int = 1

    fun setTotalPages(totalPages: Int) {
        this.totalPages = totalPages
    }

    var sort: String = "startDate"

    var sortOrder: String = "desc"

    var category: String? = null

    /**
     * Id of the gallery component from the first page response, sent as the hash for component
     * paging; while it is null or blank, nextPage does nothing.
     */
    private var componentId: String? = null

    fun setComponentId(componentId: String?) {
        this.componentId = componentId
    }

    private var selectedReward: Int? = null

    fun setSelectedReward(selectedReward: Int?) {
        this.selectedReward = selectedReward
    }

    fun getSelectedReward(): Int? = selectedReward

    private var filters: List<String>? = null

    fun setFilters(filters: List<String>?) {
        this.filters = filters
    }

    fun getFilters(): List<String>? = filters

    private var sortOptions: List<SortOptions>? = null

    fun setSortOptions(sortOptions: List<SortOptions>?) {
        this.sortOptions = sortOptions
    }

    fun getSortOptions(): List<SortOptions>? = sortOptions

    /**
     * Keeps nextPage calls from overlapping, for example when scroll events repeat; nextPage
     * clears it on each path it takes after setting it.
     */
    private var loadingNextPage: Boolean = false

    fun setLoadingNextPage(loadingNextPage: Boolean) {
        this.loadingNextPage = loadingNextPage
    }

    /**
     * Resets paging, then fetches page 1 with 25 items only when a network is available; without
     * one, nothing is posted and the list keeps its previous value.
     */
    fun loadPage() {
        currentPage = 1
        totalPages = 1
        componentId = null
        if (sessionManager.hasNetwork()) {
            this@RedeemViewModel.loadingIndicatorLiveData.postValue(true)
            galleryItemsLiveData.setValue(mutableListOf(TitleComponent("REDEEM")))
            MainScope().launch(handler) {
                val res = dmrApiGatewayRepository.getPagedPage(sessionManager.getAuthorizationToken(), sessionManager.getSwid(), "redeem", currentPage, 25)
                this@RedeemViewModel.loadingIndicatorLiveData.postValue(false)
                if (res.code() == HttpURLConnection.HTTP_OK) {
                    trackPage("redeem", res.body()?.slug)
                    // The response's own component list is cast to mutable and extended in place,
                    // so the gallery items follow the page's other components.
                    val components = res.body()?.components as MutableList<Components>
                    val galleryComponent = res.body()?.components?.filterIsInstance<GalleryComponent>()?.firstOrNull()
                    componentId = galleryComponent?.id
                    if (galleryComponent?.totalPages != null) {
                        totalPages = galleryComponent.totalPages
                    }
                    sortOptions = galleryComponent?.sortOptions
                    // Only the values of the first filter group are kept, and an item is added
                    // only when its category appears among them.
                    filters = galleryComponent?.filters?.firstOrNull()?.values
                    // Only items whose key is in the first filter list are shown
                    galleryComponent?.items?.forEach { item ->
                        if (filters!!.contains(item.category)) {
                            components.add(GalleryItemComponent(item.title, item.image, item.category, item.points, item.inStock, item.actions))
                        }
                    }
                    // The header goes in at index 0 after the items are appended, so it sits above
                    // every page component.
                    components.add(0, CustomComponent("REDEEM", false, "TITLE_FILTER", null, null, ArrayList(),
                            null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null))
                    galleryItemsLiveData.setValue(components)
                } else {
                    galleryItemsLiveData.setValue(mutableListOf<Components>().apply {
                        add(0, CustomComponent("REDEEM", false, "TITLE_FILTER", null, null, ArrayList(),
                                null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null))
                        add(1, TextComponent("Please try again", "Check your connection", DisplayType.DEFAULT))
                    })
                    errorLiveData.postValue(res.code())
                    getNetworkExceptionLiveData()
                    throw Exception(res?.errorBody()?.string().toString() + res.toString())
                }
            }
        }
    }

    /**
     * Runs only when more pages remain, a component id is known and no fetch is in progress.
     * currentPage is raised before the request and lowered again when there is no network, so the
     * count does not drift.
     */
    fun nextPage() {
        if (this.totalPages > currentPage && (!componentId.isNullOrBlank() && !loadingNextPage)) {
            setLoadingNextPage(true)
            val componentId = this.componentId as String
            currentPage += 1
            if (sessionManager.hasNetwork()) {
                this@RedeemViewModel.loadingIndicatorLiveData.postValue(true)
                MainScope().launch(handler) {
                    // If the request itself throws, the flag and spinner are cleared before the
                    // rethrow so later nextPage calls are not blocked; handler then receives the
                    // exception.
                    val res = try {
                        dmrApiGatewayRepository.getComponent(pageName = "redeem", hash = componentId, token = sessionManager.getAuthorizationToken(), userId = sessionManager.getSwid(), page = currentPage, pageSize = 25, query = sort, sort = sortOrder, category = category)
                    } catch (e: Exception) {
                        setLoadingNextPage(false)
                        this@RedeemViewModel.loadingIndicatorLiveData.postValue(false)
                        throw e
                    }
                    this@RedeemViewModel.loadingIndicatorLiveData.postValue(false)
                    if (res.code() == HttpURLConnection.HTTP_OK) {
                        val galleryComponent = res.body()
                        if (galleryComponent?.totalPages != null) {
                            totalPages = galleryComponent.totalPages
                        }
                        (galleryItemsLiveData.value as MutableList<Components>).let { componentList ->
                            res?.body()?.items?.forEach { item ->
                                if (filters!!.contains(item.category)) {
                                    componentList.add(GalleryItemComponent(item.title, item.image, item.category, item.points, item.inStock, item.actions))
                                }
                            }
                            // After refresh, currentPage goes from 0 to 1, so this adds a header
                            // carrying the selected category and the response total at the top of
                            // the emptied list.
                            if (this@RedeemViewModel.currentPage == 1) {
                                componentList.add(0, CustomComponent("REDEEM", null, "TITLE_FILTER", null, null, ArrayList(),
                                        null, null, null, null, null, category,
                                        null, null, null, null, null, null, null, null, null,
                                        galleryComponent?.total, null, null, null, null))
                            }
                        }
                    } else {
                        // A failed first page after refresh shows the header and a "0 Results
                        // found" text; failures on later pages leave the list unchanged.
                        if (this@RedeemViewModel.currentPage == 1) {
                            (galleryItemsLiveData.value as MutableList<Components>).let { componentList ->
                                componentList.add(0, CustomComponent("REDEEM", null, "TITLE_FILTER", null, null, ArrayList(),
                                        null, null, null, null, null, category,
                                        null, null, null, null, null, null, null, null, null, null, null, null, null))
                                componentList.add(1, TextComponent("Please try another category", "0 Results found", DisplayType.DEFAULT))
                            }
                        }
                        setLoadingNextPage(false)
                        errorLiveData.postValue(res.code())
                        getNetworkExceptionLiveData()
                        throw Exception(res?.errorBody()?.string().toString() + res.toString())
                    }

                    setLoadingNextPage(false)
                }
            } else {
                currentPage -= 1
                setLoadingNextPage(false)
            }
        }
    }

    /**
     * Restores the default sort and category, empties the current list in place, and reloads from
     * page 1 through loadPage.
     */
    fun reset() {
        sort = "startDate"
        sortOrder = "desc"
        category = null
        (galleryItemsLiveData.value as MutableList<Components>).clear()
        loadPage()
    }

    /**
     * Sets a fresh empty list with currentPage 0 and totalPages 1, so nextPage's check (1 > 0)
     * passes and page 1 comes from the component endpoint with the current sort and category. This
     * needs a componentId from an earlier loadPage, because loadPage is not called here.
     */
    fun refresh() {
        totalPages = 1
        currentPage = 0
        galleryItemsLiveData.setValue(mutableListOf())
        nextPage()
    }

    /**
     * Ignores the session argument and asks the manager directly for the login state.
     */
    override fun onSessionUpdated(session: Session?) {
        loggedInLiveData.setValue(sessionManager.isLoggedIn())
    }

    // Failed requests end up here and are exposed to the view
    private val handler = CoroutineExceptionHandler { _, exception ->
        println("Caught $exception")
        // This is the single place where exceptions from the launched requests become visible to
        // the view.
        networkExceptionLiveData.setValue(exception)
    }

    /**
     * Property initializers and init blocks run in the order they appear, so handler already
     * exists when loadPage launches its coroutine here.
     */
    init {
        sessionManager.addCallback(this)
        loadPage()
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters so the session manager stops calling back into a cleared view model.
        sessionManager.removeCallback(this)
    }
}
