/*
 * Renders a page's list of API components as RecyclerView rows, one row per entry in components.
 * getItemViewType picks a ComponentTypes entry from the component's class, its first layout style
 * or its customType, and returns that entry's ordinal. onCreateViewHolder turns the number back
 * into an entry through ComponentTypes.fromValue and inflates the matching layout and inner
 * holder. Each holder's bind reads its component from components at its adapterPosition, fills the
 * views and sends taps to the shared ActionItemListener, so the host decides what each action
 * does. Floodlight entries fire their request during type lookup, and an identity set makes sure
 * each component object fires only once.
 */
package com.evtetec.studios.dmr.view

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.evtetec.studios.dmr.R
import com.evtetec.studios.dmr.common.session.SessionManager
import com.evtetec.studios.dmr.common.user.SelectedStudio
import com.evtetec.studios.dmr.db.entities.Experience
import com.evtetec.studios.dmr.model.dmrApi.Actions
import com.evtetec.studios.dmr.model.dmrApi.Components
import com.evtetec.studios.dmr.model.dmrApi.CustomComponent
import com.evtetec.studios.dmr.model.dmrApi.FloodLightComponent
import com.evtetec.studios.dmr.model.dmrApi.GalleryComponent
import com.evtetec.studios.dmr.model.dmrApi.GalleryItemComponent
import com.evtetec.studios.dmr.model.dmrApi.HeroComponent
import com.evtetec.studios.dmr.model.dmrApi.Image
import com.evtetec.studios.dmr.model.dmrApi.MessagingComponent
import com.evtetec.studios.dmr.model.dmrApi.MovieMarqueeComponent
import com.evtetec.studios.dmr.model.dmrApi.SurveyHistoryComponent
import com.evtetec.studios.dmr.model.dmrApi.SurveyHistoryHeaderComponent
import com.evtetec.studios.dmr.model.dmrApi.TextComponent
import com.evtetec.studios.dmr.model.dmrApi.TitleComponent
import com.evtetec.studios.dmr.model.dmrApi.atom.formatDate
import com.evtetec.studios.dmr.repository.FloodlightApiDataSource
import com.evtetec.studios.dmr.view.custom.CustomTextView
import com.evtetec.studios.dmr.view.featured.CardItemsRecyclerViewAdapter
import com.evtetec.studios.dmr.view.featured.CenterZoomLayoutManager
import com.evtetec.studios.dmr.view.featured.FeaturedRecyclerViewAdapter
import com.evtetec.studios.dmr.view.featured.GravitySnapHelper
import com.evtetec.studios.dmr.view.featured.OnboardingRecyclerViewAdapter
import com.evtetec.studios.dmr.view.movies.SliderBuyNowRecyclerViewAdapter
import com.evtetec.studios.dmr.view.movies.SliderVideosRecyclerViewAdapter
import com.evtetec.studios.dmr.view.surveys.SurveyHeroRecyclerViewAdapter
import com.google.gson.GsonBuilder
import com.synnapps.carouselview.CarouselView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk27.coroutines.onClick
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections
import java.util.Date
import java.util.IdentityHashMap

/**
 * Every holder shares the constructor values. pageId switches colours and card styles for the
 * "HOME", "PLAY" and "EARN" pages. sessionManager decides whether sign-in buttons are enabled and
 * which ticket holder is created. screenWidth sizes the centred hero carousels, and actionListener
 * receives every user action. Holders index components by adapterPosition, so after replacing this
 * list the usual RecyclerView notify call is needed before rows rebind.
 */
class NorthstarRecyclerViewAdapter(
    var components: List<Components>,
    private val pageId: String,
    internal val sessionManager: SessionManager,
    private val screenWidth: Int,
    internal val actionListener: ActionItemListener
)  :
    RecyclerView.Adapter<NorthstarRecyclerViewAdapter.NorthstarComponentViewHolder>() {

    /**
     * A single pool of recycled views that nested gallery lists attach with setRecycledViewPool.
     * Card views scrolled out of one nested list can then be reused by another instead of being
     * inflated again.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Set of floodlight components whose request has already been sent. Membership is by object
     * reference rather than equals. A separately created but equal component therefore sends its
     * own request, while the same object sends once however often RecyclerView asks for its view
     * type. The set lives as long as the adapter and is only ever added to.
     */
    private val sentFloodlightHits = Collections.newSetFromMap(IdentityHashMap<Components, Boolean>())

    /**
     * Every entry counts as a row, including floodlight entries, which get the unknown view type.
     */
    override fun getItemCount(): Int {
        return components.size
    }

    /**
     * Chooses the row type for a position. Some classes map directly. TextComponent, HeroComponent
     * and GalleryComponent switch on the first entry of layout.styles, and CustomComponent
     * switches on customType. A null layout, empty styles or an unlisted string falls to that
     * branch's else value. For example, a GalleryComponent with style "grid-featured" becomes
     * SLIDER_CARDS, while a HeroComponent with the same style becomes UNKNOWN_COMPONENT. The
     * result is the enum ordinal, which onCreateViewHolder decodes by value.
     */
    override fun getItemViewType(position: Int): Int {
        val component = components[position]
        return when (component) {
            is TitleComponent -> ComponentTypes.TITLE_COMPONENT
            is MessagingComponent -> ComponentTypes.MESSAGING_COMPONENT
            is GalleryItemComponent -> ComponentTypes.GALLERY_ITEM_COMPONENT
            is SurveyHistoryComponent -> ComponentTypes.SURVEYS_HISTORY
            is SurveyHistoryHeaderComponent -> ComponentTypes.SURVEYS_HISTORY_HEADER
            is MovieMarqueeComponent -> ComponentTypes.MOVIE_MARQUEE
            is TextComponent -> {
                // Only the first style string counts; later entries in styles are ignored.
                // "text-info" keeps a type of its own, but it is inflated with the same layout and
                // holder as "text-home-in".
                val layoutStyle = component.layout?.styles?.firstOrNull()
                when (layoutStyle) {
                    // Templates
                    "text-home-in" -> ComponentTypes.TEXT_COMPONENT
                    "text-info" -> ComponentTypes.TEXT_INFO
                    "text-legal" -> ComponentTypes.TEXT_LEGAL
                    "text-html" -> ComponentTypes.TEXT_HTML
                    else -> ComponentTypes.TEXT_OUT_COMPONENT
                }
            }
            is HeroComponent -> {

                // A play marquee in second place turns the hero into play details
                val componentTwo = components.getOrNull(1) as? CustomComponent
                // The check looks at index 1 of the whole list, not at the entry after this hero.
                // Every HeroComponent on a page whose second entry is a PLAY_MARQUEE custom
                // component therefore becomes HERO_PLAY_DETAILS_COMPONENT, whatever its own style.
                // When the list has fewer than two entries, or that entry is another class, the
                // safe cast yields null and the style switch decides.
                if (componentTwo?.customType == "PLAY_MARQUEE") ComponentTypes.HERO_PLAY_DETAILS_COMPONENT else {

                    when (component.layout?.styles?.firstOrNull()) {
                        "hero-home-in" -> ComponentTypes.HERO_COMPONENT
                        "hero-home-out" -> ComponentTypes.HERO_OUT_COMPONENT
                        "hero-play-detail" -> ComponentTypes.HERO_PLAY_DETAILS_COMPONENT
                        else -> ComponentTypes.UNKNOWN_COMPONENT
                    }
                }
            }
            is GalleryComponent -> {
                // Several styles share one type. The three "slider-" card styles and the fallback
                // all become SLIDER_CARDS, and the three "grid-" styles become GALLERY_COMPONENT.
                when (component.layout?.styles?.firstOrNull()) {
                    // Templates
                    "grid-no-categories" -> ComponentTypes.GALLERY_COMPONENT
                    "slider-play" -> ComponentTypes.SLIDER_CARDS
                    "slider-redeem" -> ComponentTypes.SLIDER_CARDS
                    "slider-earn" -> ComponentTypes.SLIDER_CARDS
                    "grid-categories" -> ComponentTypes.GALLERY_COMPONENT
                    "grid-redeem" -> ComponentTypes.GALLERY_COMPONENT
                    "slider-trailers" -> ComponentTypes.SLIDER_VIDEOS
                    "slider-buy" -> ComponentTypes.SLIDER_BUY_NOW
                    "slider-surveys" -> ComponentTypes.SLIDER_SURVEYS
                    else -> ComponentTypes.SLIDER_CARDS
                }
            }
            is CustomComponent -> {
                // customType is matched exactly and case-sensitively, so "play_marquee" in lower
                // case falls to UNKNOWN_COMPONENT. "FIND_SHOWTIMES" maps to the showtimes type,
                // whose holder is chosen again by login and country when the view is created.
                when (component.customType) {
                    "REWARD_MARQUEE" -> ComponentTypes.CUSTOM_COMPONENT_REWARD_MARQUEE
                    "FIND_SHOWTIMES" -> ComponentTypes.CUSTOM_COMPONENT_MOVIE_SHOWTIMES
                    "PARTNER_LINKING_MARQUEE" -> ComponentTypes.CUSTOM_COMPONENT_PARTNER_LINKING_MARQUEE
                    "PLAY_MARQUEE" -> ComponentTypes.CUSTOM_COMPONENT_PLAY_MARQUEE
                    "TITLE_FILTER" -> ComponentTypes.CUSTOM_COMPONENT_TITLE_FILTER
                    else -> ComponentTypes.UNKNOWN_COMPONENT
                }
            }
            is FloodLightComponent -> {
                // A floodlight entry has no visible row. The first type computation for an entry
                // sends the tracking request as a side effect.
                val floodlightHit = component
                if (sentFloodlightHits.add(floodlightHit)) {
                // A JVM system property can override the base URL; otherwise the literal default
                // is used. getProperty with a non-null default never returns null, so the !!
                // cannot throw here.
                val floodlightUrl = System.getProperty("dmr.floodlight.url", "https://ad.doubleclick.net/")!!
                // A new Retrofit client is built for each hit rather than kept on the adapter. Its
                // Gson is set lenient so that a response body which is not strict JSON can still
                // be parsed.
                val retrofit2 = Retrofit.Builder()
                    .baseUrl(floodlightUrl)
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                    .build()
                val floodlightApiDataSource = retrofit2.create(FloodlightApiDataSource::class.java)
                // The handler only prints any failure of the request. Nothing is reported back to
                // the row or the listener.
                CoroutineScope(Dispatchers.IO).launch(FloodlightExceptionHandler()) {
                    // The request runs on Dispatchers.IO in a fresh scope that nothing here
                    // cancels, so it can outlive the adapter and the screen that started it.
                    floodlightApiDataSource.notifyFloodlight(floodlightHit)
                }
                }
                // The entry gets the unknown type, so it is inflated and bound by
                // UnknownComponentViewHolder like any unmatched component.
                ComponentTypes.UNKNOWN_COMPONENT
            }
            else -> ComponentTypes.UNKNOWN_COMPONENT
        }.ordinal
    }



    /**
     * Delegates to the holder. Each holder reads its component by adapterPosition and uses this
     * position argument only as the row index it passes to listeners.
     */
    override fun onBindViewHolder(holder: NorthstarComponentViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NorthstarComponentViewHolder {
        // viewType is the ordinal produced by getItemViewType. fromValue returns null for a number
        // with no entry, and that case is treated as UNKNOWN_COMPONENT. Every enum entry has its
        // own branch, so the when needs no else.
        return when (ComponentTypes.fromValue(viewType) ?: ComponentTypes.UNKNOWN_COMPONENT) {
            ComponentTypes.TITLE_COMPONENT -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ns_title, parent, false)
                TitleComponentViewHolder(view)
            }
            ComponentTypes.TEXT_COMPONENT -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ns_text_home_in, parent, false)
                TextComponentViewHolder(view)
            }
            ComponentTypes.TEXT_OUT_COMPONENT -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ns_text_home_out, parent, false)
                TextOutComponentViewHolder(view)
            }
            // TEXT_INFO reuses the home-in layout and holder. It differs from TEXT_COMPONENT only
            // in its view type, which keeps its views in a separate recycling pool.
            ComponentTypes.TEXT_INFO -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ns_text_home_in, parent, false)
                TextComponentViewHolder(view)
            }
            // Legal and HTML text share one layout. TextComponentViewHolder fills the title and
            // text ids in every layout it is given, so each of these layouts must contain both
            // ids.
            ComponentTypes.TEXT_LEGAL, ComponentTypes.TEXT_HTML -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ns_text_legal, parent, false)
                TextComponentViewHolder(view)
            }
            ComponentTypes.MESSAGING_COMPONENT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ns_messaging, parent, false)
                MessagingComponentViewHolder(view)
            }
            ComponentTypes.HERO_COMPONENT -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_ns_hero, parent, false)
                HeroComponentViewHolder(view)
            }
            ComponentTypes.HERO_OUT_COMPONENT -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_ns_hero_out, parent, false)
                HeroOutComponentViewHolder(view)
            }
            ComponentTypes.HERO_PLAY_DETAILS_COMPONENT -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_ns_hero_play_detail, parent, false)
                HeroPlayDetailsComponentViewHolder(view)
            }

            ComponentTypes.GALLERY_ITEM_COMPONENT -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_featured_card, parent, false)
                GalleryItemComponentViewHolder(view)
            }
            ComponentTypes.CUSTOM_COMPONENT_REWARD_MARQUEE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ns_reward_marquee, parent, false)
                CustomComponentRewardMarqueeViewHolder(view)
            }
            ComponentTypes.CUSTOM_COMPONENT_PARTNER_LINKING_MARQUEE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ns_partner_linking_marquee, parent, false)
                CustomComponentPartnerLinkingMarqueeViewHolder(view)
            }
            // The holder is chosen once, when the view is created. Signed-out users get the ticket
            // finder, as do signed-in users whose country code is "US". Any other signed-in user,
            // including one whose country LiveData or value is null, gets a bare View with a
            // holder that binds nothing. RecyclerView reuses holders by view type, so a later
            // change of login or country does not affect holders already created for this type.
            ComponentTypes.CUSTOM_COMPONENT_MOVIE_SHOWTIMES -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ns_find_tickets, parent, false)
                (if (!sessionManager.isLoggedIn()) {
                    CustomComponentGetTicketsViewHolder(view)
                } else {
                    // The country is read once from the LiveData's current value; the LiveData is
                    // not observed.
                    when (sessionManager.getCountryCodeLiveData()?.value) {
                        "US" -> CustomComponentGetTicketsViewHolder(view)
                        else -> {
                            UnknownComponentViewHolder(View(parent.context))
                        }
                    }
                })
            }
            ComponentTypes.CUSTOM_COMPONENT_PLAY_MARQUEE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ns_play_marquee, parent, false)
                CustomComponentPlayMarqueeViewHolder(view)
            }
            ComponentTypes.CUSTOM_COMPONENT_TITLE_FILTER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ns_title_filter, parent, false)
                TitleFilterComponentViewHolder(view)
            }
            ComponentTypes.MOVIE_MARQUEE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ns_movie_marquee, parent, false)
                MovieMarqueeViewHolder(view)
            }
            ComponentTypes.SLIDER_VIDEOS -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_ns_slider_videos, parent, false)
                SliderVideosViewHolder(view)
            }
            ComponentTypes.SLIDER_CARDS -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ns_slider, parent, false)
                SliderCardsViewHolder(view)
            }
            ComponentTypes.SLIDER_BUY_NOW -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ns_slider_buy, parent, false)
                SliderBuyNowViewHolder(view)
            }
            ComponentTypes.SLIDER_SURVEYS -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_ns_hero_survey_component, parent, false)
                SurveyHeroComponentViewHolder(view)
            }
            ComponentTypes.SURVEYS_HISTORY -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_ns_surveys_history, parent, false)
                SurveysHistoryComponentViewHolder(view)
            }
            ComponentTypes.SURVEYS_HISTORY_HEADER -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_ns_surveys_history_header, parent, false)
                SurveysHistoryHeaderComponentViewHolder(view)
            }
            // Grid galleries are inflated with the gallery layout but bound by
            // UnknownComponentViewHolder. The layout is therefore shown as inflated, with no items
            // filled in.
            ComponentTypes.GALLERY_COMPONENT -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_ns_gallery, parent, false)
                UnknownComponentViewHolder(view)
            }
            // Every unmatched component falls here, including floodlight entries and heroes with
            // an unlisted style. Each gets the movie-list header layout and is never bound with
            // data.
            ComponentTypes.UNKNOWN_COMPONENT -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_movie_list_header, parent, false)
                UnknownComponentViewHolder(view)
            }
        }
    }

    /**
     * Callbacks for user actions in the rows. Only onItemSelected has no default body; all the
     * others do nothing by default, so a host overrides only those its page needs.
     * onComponentViewed and onRewardSelected are also called from inside bind, so they can run
     * every time a row is bound again after scrolling back into view.
     */
    interface ActionItemListener {
        fun onUrlClicked(url: String, urlText: String?) { }
        /**
         * Receives the id or action target of the tapped card together with the outer row
         * position, not the card's index inside a nested list.
         */
        fun onItemSelected(componentId: String, index: Int)
        fun onComponentViewed(component: CustomComponent) { }
        fun onPageNavigated(atomId: String) {}
        fun onImagesClicked(imageURLs: List<String>, image: ImageView, rank: Int) {}
        fun onAtomActionSelected(url: String, rank: Int, rewardTitle: String, data: String?) {}
        fun onComponentToggled(component: CustomComponent, selected: Boolean) { }

        fun onRetryRequested() {}

        fun onSignInRequested() {}

        fun onFilterApply() {}

        fun onLoginRequested() {}

        fun onPlayRequested() {}

        /**
         * From the reward marquee, rewardPerformance receives the reward component's points.
         */
        fun onRewardSelected(reward: Actions, rewardPerformance: Int) {}


        fun onRetailersSelected(retailers: List<Actions>) { }

        fun onComponentStateChanged(component: CustomComponent, currentState: Experience.State) { }
    }

    /**
     * Shows the title in gold on the "HOME" page and in white elsewhere. The colour is set on
     * every bind because a recycled view keeps the colour of its previous row.
     */
    inner class TitleComponentViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as TitleComponent
            when (pageId) {
                "HOME" -> mView.findViewById<TextView>(R.id.title).setTextColor(mView.resources.getColor(R.color.disneyGold))
                else -> mView.findViewById<TextView>(R.id.title).setTextColor(mView.resources.getColor(R.color.white))
            }
            mView.findViewById<TextView>(R.id.title).text = data.title
        }

        override fun toString(): String = ""
    }
    /**
     * Binds a TITLE_FILTER custom component as a heading with filter controls. The label and icon
     * both go to onSignInRequested, and the delete button goes to onRetryRequested.
     */
    inner class TitleFilterComponentViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as CustomComponent
            when (pageId) {
                "HOME" -> mView.findViewById<TextView>(R.id.title).setTextColor(mView.resources.getColor(R.color.disneyGold))
                else -> mView.findViewById<TextView>(R.id.title).setTextColor(mView.resources.getColor(R.color.white))
            }
            mView.findViewById<TextView>(R.id.title).text = data.title

            // Both the filter label and the filter icon open the filter page, which the host
            // opens from onSignInRequested.
            mView.findViewById<TextView>(R.id.btn_filter_text).setOnClickListener {
                actionListener.onSignInRequested()
            }
            mView.findViewById<ImageButton>(R.id.btn_filter_img).setOnClickListener {
                actionListener.onSignInRequested()
            }
            // The delete button only notifies the host; this holder does not reset category
            // itself.
            mView.findViewById<ImageButton>(R.id.btn_filter_delete).setOnClickListener {
                actionListener.onRetryRequested()
            }
            // A non-null category marks one active filter: the label reads "FILTERS - 1" and the
            // icon switches to its selected drawable. The result line appears only when
            // totalRecords is also set. For example, totalRecords 12 with category "Drama" gives
            // "12 results for: Drama". Without a category, all three return to their idle state,
            // which a reused view needs.
            if(data.category != null) {
                mView.findViewById<TextView>(R.id.btn_filter_text).text = "FILTERS - 1"
                mView.findViewById<ImageButton>(R.id.btn_filter_img).setImageResource(R.drawable.filter_button_selected)
                if(data.totalRecords != null) {
                    mView.findViewById<TextView>(R.id.txt_result_count).text = "${data.totalRecords} results for: ${data.category}"
                    mView.findViewById<LinearLayout>(R.id.layout_search_result).visibility = View.VISIBLE
                } else {
                    mView.findViewById<LinearLayout>(R.id.layout_search_result).visibility = View.GONE
                }

            } else {
                mView.findViewById<TextView>(R.id.btn_filter_text).text = "FILTERS"
                mView.findViewById<ImageButton>(R.id.btn_filter_img).setImageResource(R.drawable.filter_button)
                mView.findViewById<LinearLayout>(R.id.layout_search_result).visibility = View.GONE
            }

        }

        override fun toString(): String = ""
    }

    /**
     * Used for four text types. Html.fromHtml with flags 0, the legacy mode, turns the markup in
     * text into styled spans. LinkMovementMethod then makes anchor spans respond to taps inside
     * the TextView instead of only being styled.
     */
    inner class TextComponentViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as TextComponent
            mView.findViewById<TextView>(R.id.title).text = data.title

            // The title is set as plain text; only the body is parsed as HTML.
            val htmlAsSpanned = Html.fromHtml(data.text, 0)
            mView.findViewById<TextView>(R.id.text).text = htmlAsSpanned
            mView.findViewById<TextView>(R.id.text).movementMethod = LinkMovementMethod.getInstance()
        }

        override fun toString(): String = ""
    }
    /**
     * The outside-home layout sets title and text as plain strings, so any HTML tags in text
     * appear literally.
     */
    inner class TextOutComponentViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as TextComponent
            mView.findViewById<TextView>(R.id.tv_not_a_member).text = data.title
            mView.findViewById<TextView>(R.id.tv_buy_tickets).text = data.text
        }

        override fun toString(): String = ""
    }

    /**
     * Each button first logs its click through a tracker built with this holder, then asks the
     * host to log in or to sign up. The banner title and subtitle come straight from the
     * component.
     */
    inner class MessagingComponentViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as MessagingComponent
            mView.findViewById<TextView>(R.id.btn_log_in).setOnClickListener { MessagingComponentLogInClickTracker(this).onClick(it); actionListener.onLoginRequested() }
            mView.findViewById<TextView>(R.id.btn_sign_up).setOnClickListener { MessagingComponentSignUpClickTracker(this).onClick(it); actionListener.onSignInRequested() }
            mView.findViewById<TextView>(R.id.tv_sign_up_banner).text = data.title
            mView.findViewById<TextView>(R.id.tv_sign_up_banner_sub).text = data.text
            // The studio image is replaced only when selectedStudioDrawable is non-null. Any
            // studio value without its own case shows the default studio artwork. With a null
            // value, the image from the layout or from the previous bind stays.
            data.selectedStudioDrawable?.let { selectedStudio ->
                mView.findViewById<ImageView>(R.id.iv_studio_bg).setImageResource(
                    when(selectedStudio) {
                        SelectedStudio.STARWARS -> R.drawable.app_home_studio_starwars
                        SelectedStudio.PIXAR -> R.drawable.app_home_studio_pixar
                        SelectedStudio.MARVEL -> R.drawable.app_home_studio_marvel
                        else -> R.drawable.app_home_studio_disney
                    }
                )
            }
        }

        override fun toString(): String = ""
    }

    /**
     * Builds a horizontal carousel of featured cards. CenterZoomLayoutManager receives the screen
     * width and the card width from resources. A start-gravity snap helper that snaps to padding
     * settles the list on a card edge after scrolling. The outer component is not cast, so any
     * component with items can be bound here.
     */
    inner class HeroComponentViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition]
            val featuredCardWidth =
                mView.resources.getDimension(R.dimen.featured_card_width).toInt()

            mView.findViewById<RecyclerView>(R.id.recycler_view_hero_list).layoutManager = CenterZoomLayoutManager(mView.context, RecyclerView.HORIZONTAL, false, screenWidth, featuredCardWidth, true)
            // SnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
            // already has an OnFlingListener. A helper from an earlier bind of this reused view
            // would have installed one, so clearing it first lets a fresh helper attach. The other
            // carousels below do the same.
            mView.findViewById<RecyclerView>(R.id.recycler_view_hero_list).onFlingListener = null
            val mGravitySnapHelper = GravitySnapHelper(Gravity.START, true)
            mGravitySnapHelper.setSnapToPadding(true)
            mGravitySnapHelper.attachToRecyclerView(mView.findViewById(R.id.recycler_view_hero_list))
            // Each card reports its id together with this row's position. When items is null, no
            // new adapter is set.
            data.items?.let { items ->
                mView.findViewById<RecyclerView>(R.id.recycler_view_hero_list).adapter =
                    FeaturedRecyclerViewAdapter(
                        items
                    ) { id -> actionListener.onItemSelected(id, position) }
            }
        }

        override fun toString(): String = ""
    }

    /**
     * Onboarding variant of the hero carousel. A LinearSnapHelper settles on one card at a time,
     * and LinePagerIndicatorDecoration is added with the same screen and card widths the layout
     * manager receives.
     */
    inner class HeroOutComponentViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as HeroComponent
            val featuredCardWidth =
                mView.resources.getDimension(R.dimen.featured_card_width).toInt()

            mView.findViewById<RecyclerView>(R.id.recycler_view_onboarding_hero).onFlingListener = null
            // The fling listener was cleared on the line above, so this attach cannot hit the
            // already-set check.
            LinearSnapHelper().attachToRecyclerView(mView.findViewById(R.id.recycler_view_onboarding_hero))

            mView.findViewById<RecyclerView>(R.id.recycler_view_onboarding_hero).layoutManager =
                CenterZoomLayoutManager(
                    mView.context,
                    RecyclerView.HORIZONTAL,
                    false,
                    screenWidth,
                    featuredCardWidth,
                    false
                )
            mView.findViewById<RecyclerView>(R.id.recycler_view_onboarding_hero).addItemDecoration(
                LinePagerIndicatorDecoration(
                    screenWidth,
                    featuredCardWidth
                )
            )
            // Taps report the item id and this row's position, as in the home hero.
            data.items?.let { items ->
                val featuredRecyclerViewAdapter =
                    OnboardingRecyclerViewAdapter(
                        items
                    ) { id -> actionListener.onItemSelected(id, position) }
                mView.findViewById<RecyclerView>(R.id.recycler_view_onboarding_hero).adapter =
                    featuredRecyclerViewAdapter
            }

        }

        override fun toString(): String = ""
    }

    /**
     * Shows only a key frame: the video thumbnail of the first hero item, centre-cropped and faded
     * in. A null or empty items list gives Glide a null model, so no thumbnail is loaded.
     */
    inner class HeroPlayDetailsComponentViewHolder(private val mView: View) :
        NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as HeroComponent

            Glide.with(mView.context).load(data.items?.firstOrNull()?.image?.videoThumbnailUrl)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mView.findViewById<ImageView>(R.id.iv_key_frame))
        }

        override fun toString(): String = ""
    }

    /**
     * Vertical list of cards that shares viewPool with other nested lists. A fresh layout manager
     * and adapter are set on each bind.
     */
    inner class GalleryComponentViewHolder(private var mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as GalleryComponent
            data.items?.let { items ->
                mView.findViewById<RecyclerView>(R.id.recycler_view_gallery_list).layoutManager = LinearLayoutManager(mView.context)
                mView.findViewById<RecyclerView>(R.id.recycler_view_gallery_list).setRecycledViewPool(viewPool)
                // A view cache of 20 keeps up to 20 scrolled-off cards bound, so scrolling back to
                // them does not rebind them.
                mView.findViewById<RecyclerView>(R.id.recycler_view_gallery_list).setItemViewCacheSize(20)
                mView.findViewById<RecyclerView>(R.id.recycler_view_gallery_list).adapter =
                    CardItemsRecyclerViewAdapter(
                        items,
                        false
                    ) { id -> actionListener.onItemSelected(id, position) }
            }
        }

        override fun toString(): String = ""
    }

    /**
     * Binds one standalone card: background image, category badge, points label and title, styled
     * by pageId. A tap on the image reports the first action's target.
     */
    inner class GalleryItemComponentViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as GalleryItemComponent
            Glide.with(mView.context).load(data.image.cardUrl).centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mView.findViewById<ImageView>(R.id.iv_regular_card_background))
            mView.findViewById<TextView>(R.id.tv_card_category).text = data.category
            // The out-of-stock banner is hidden first and shown again only for an explicit inStock
            // of false, so null counts as in stock.
            mView.findViewById<LinearLayout>(R.id.ll_outofstock).visibility = View.GONE

            if (data.inStock != null && data.inStock == false) {
                mView.findViewById<LinearLayout>(R.id.ll_outofstock).visibility = View.VISIBLE
            }
            // Points above zero show the points label, and zero or negative points hide it. The
            // badge background then depends on points. Exactly zero uses the corner shape
            // drawable; anything else, including negative values, gets a flat green colour.
            if(data.points > 0) {
                mView.findViewById<TextView>(R.id.tv_points).visibility = View.VISIBLE
                mView.findViewById<TextView>(R.id.tv_points).text = mView.context.getString(R.string.featured_card_item_points, data.points)
            } else {
                mView.findViewById<TextView>(R.id.tv_points).visibility = View.GONE
            }

            if(data.points == 0) {
                mView.findViewById<TextView>(R.id.tv_card_category)?.setBackgroundResource(R.drawable.shape_hero_item_points_bottom_right_corner)

            } else {
                mView.findViewById<TextView>(R.id.tv_card_category)?.setBackgroundColor(ContextCompat.getColor(mView.context, R.color.disneyGreen))
            }

            // pageId picks the card style. "PLAY" and any unlisted page show the title and
            // gradient without a badge, and "EARN" shows the bare image.
            when (pageId) {
                "HOME" -> {
                    mView.findViewById<TextView>(R.id.tv_card_category)?.visibility = View.GONE
                    mView.findViewById<FrameLayout>(R.id.fl_gradient).visibility = View.GONE
                    mView.findViewById<TextView>(R.id.tv_title).text = ""

                    data.category?.let {
                        mView.findViewById<TextView>(R.id.tv_card_category)?.visibility = View.VISIBLE
                        // The category is upper-cased before matching, so "earn" becomes "EARN"
                        // and green. An unlisted value such as "SHOP" gets blue.
                        val resId = when(data.category!!.toUpperCase()) {
                            "REDEEM" -> R.color.disneyPurple
                            "WATCH" -> R.color.disneyLightRed
                            "EARN" -> R.color.disneyGreen
                            "PLAY" -> R.color.disneyLightRed
                            else -> R.color.disneyBlue
                        }
                        // The tint is an SRC_ATOP colour filter on the background the points check
                        // chose above. The badge keeps that drawable's shape but takes the
                        // category colour.
                        mView.findViewById<TextView>(R.id.tv_card_category).background.setColorFilter(ContextCompat.getColor(mView.context,resId), PorterDuff.Mode.SRC_ATOP)

                        mView.findViewById<TextView>(R.id.tv_title).text = data.title
                        mView.findViewById<FrameLayout>(R.id.fl_gradient).visibility = View.VISIBLE
                    }
                }
                "PLAY" -> {
                    mView.findViewById<TextView>(R.id.tv_title).text = data.title
                    mView.findViewById<TextView>(R.id.tv_card_category)?.visibility = View.GONE
                    mView.findViewById<FrameLayout>(R.id.fl_gradient).visibility = View.VISIBLE
                }
                "EARN" -> {
                    mView.findViewById<TextView>(R.id.tv_title).text = ""
                    mView.findViewById<TextView>(R.id.tv_card_category)?.visibility = View.GONE
                    mView.findViewById<FrameLayout>(R.id.fl_gradient).visibility = View.GONE
                }
                else -> {
                    mView.findViewById<TextView>(R.id.tv_title).text = data.title
                    mView.findViewById<TextView>(R.id.tv_card_category)?.visibility = View.GONE
                    mView.findViewById<FrameLayout>(R.id.fl_gradient).visibility = View.VISIBLE
                }
            }


            // The card reports the target of its first action. Any null step, or an explicit
            // inStock of false, leaves the tap with no effect.
            mView.findViewById<ImageView>(R.id.iv_regular_card_background).setOnClickListener { data.actions?.firstOrNull()?.target?.let { target -> if (data.inStock != false) actionListener.onItemSelected(target, position) } }
        }

        override fun toString(): String = ""
    }

    /**
     * Binds nothing, so the row shows whatever its inflated layout contains.
     */
    inner class UnknownComponentViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
        }

        override fun toString(): String = ""
    }
    /**
     * Shows a reward: an image carousel, the title, points, an HTML description and one button per
     * action. The carousel pages are data.image followed by every additional image, so a reward
     * with two additional images gets three pages. A null data.image is still added as a page.
     */
    inner class CustomComponentRewardMarqueeViewHolder(val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as CustomComponent

            var rewardMarqueeImagesList = ArrayList<Image?>()
            rewardMarqueeImagesList.add(data.image)
            data.additionalImages?.let { additionalRewardMarqueeImages ->
                additionalRewardMarqueeImages.forEach { image ->
                    rewardMarqueeImagesList.add(image)
                }
            }
            mView.findViewById<CarouselView>(R.id.cv_rewardmarquee_image).apply {
                // The page count comes from the same list the loader and the click listener
                // receive, so every page index has an entry in rewardMarqueeImagesList.
                setPageCount(rewardMarqueeImagesList.size)
                // The image views are recorded as pages load, so a tap can open the viewer from the
                // tapped one.
                val imageViewList = mutableListOf<ImageView>()
                setImageListener(RewardMarqueeImageLoader(this@CustomComponentRewardMarqueeViewHolder, rewardMarqueeImagesList, imageViewList))
                setImageClickListener(RewardMarqueeImageClickListener(this@CustomComponentRewardMarqueeViewHolder, rewardMarqueeImagesList, imageViewList))
            }
            mView.findViewById<TextView>(R.id.tv_rewardmarquee_title).text = data.title
            mView.findViewById<TextView>(R.id.tv_rewardmarquee_points_value).text = data.points.toString()
            data.description?.let {
                mView.findViewById<TextView>(R.id.tv_rewardmarquee_description).text =
                    Html.fromHtml(it, 0)
                mView.findViewById<TextView>(R.id.tv_rewardmarquee_description).movementMethod =
                    LinkMovementMethod.getInstance()
            }

            // Removing the earlier buttons first keeps a recycled row from stacking up buttons
            // from previous binds.
            mView.findViewById<LinearLayout>(R.id.ll_reward_marquee_actions).removeAllViews()
            data.actions?.forEach { reward ->
                val rewardButton = CustomTextView(mView.context)

                rewardButton.text = reward.displayValue
                rewardButton.setPadding(20,20,20,20)

                // "sign-up", "log-in" and "sign-in" buttons are enabled only while signed out, and
                // each logs the click before calling the host. Every other target is treated as a
                // redeemable reward whose state comes from flags on the action. An unchecked
                // status shows a disabled "Checking status..." button and asks the host. A checked
                // and enabled status attaches the redeem listener, and a checked but not enabled
                // status shows the label disabled.
                val target = reward.target
                when (target) {
                    "sign-up" -> {
                        rewardButton.isEnabled = !sessionManager.isLoggedIn()
                        rewardButton.setOnClickListener { RewardMarqueeSignUpClickTracker(this, data).onClick(it); actionListener.onSignInRequested() }
                    }
                    "log-in", "sign-in" -> {
                        rewardButton.isEnabled = !sessionManager.isLoggedIn()
                        rewardButton.setOnClickListener { RewardMarqueeLogInClickTracker(this, data).onClick(it); actionListener.onLoginRequested() }
                    }
                    else -> {
                        if (reward.targetRewardStatusChecked) {
                            if (reward.targetRewardEnabled) {
                                // The button disables itself on tap so the action is sent once per
                                // bind, with the reward's product id.
                                rewardButton.setOnClickListener(RewardMarqueeRedeemClickListener(rewardButton, target, this, data))
                            } else {
                                rewardButton.isEnabled = false
                                rewardButton.text = reward.displayValue
                            }
                        } else {
                            rewardButton.text = "Checking status..."
                            rewardButton.isEnabled = false
                            // This call runs on every bind while the status is unchecked, so the
                            // host can receive the same request again when the row is rebound.
                            // data.points!! throws when the reward has no points.
                            actionListener.onRewardSelected(reward, data.points!!)
                        }
                    }
                }
                if(data.actions.isNullOrEmpty()){
                    val actionError = CustomTextView(mView.context)
                    actionError.text = "This reward is not available in your country"
                    actionError.isEnabled = false
                }
                // Each button gets an equal share of the row's width: the weight is 1 divided by
                // the action count, so 4 actions give 0.25 each. The loop runs only when actions
                // is non-null, so the ?: 0 branch is never taken here.
                mView.findViewById<LinearLayout>(R.id.ll_reward_marquee_actions).addView(rewardButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f.div(
                    data.actions?.size ?: 0)))
            }

        }

        override fun toString(): String = ""
    }

    /**
     * Shows a partner-linking offer with an image, title, points and an HTML description. While
     * userLinkedAccountList is null, the host is told through onComponentViewed on every bind and
     * no connect button is added.
     */
    inner class CustomComponentPartnerLinkingMarqueeViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as CustomComponent

            if(data.userLinkedAccountList == null){
                actionListener.onComponentViewed(data)
            }

            // RoundedCorners(10) rounds the corners by 10 pixels after fitCenter has scaled the
            // image.
            Glide.with(mView.context).load(data.image?.rewardMarqueeUrl).fitCenter()
                .transform(RoundedCorners(10))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mView.findViewById<ImageView>(R.id.iv_marquee_image))
            mView.findViewById<TextView>(R.id.tv_marquee_title).text = data.title
            mView.findViewById<TextView>(R.id.tv_marquee_points_value).text = data.points.toString()

            data.description?.let {
                mView.findViewById<TextView>(R.id.tv_marquee_description).text = Html.fromHtml(it, 0)
                mView.findViewById<TextView>(R.id.tv_marquee_description).movementMethod = LinkMovementMethod.getInstance()
            }

            mView.findViewById<LinearLayout>(R.id.ll_marquee_actions).removeAllViews()
            // Only sign-up and log-in or sign-in targets make a button; any other target adds
            // nothing. Both kinds are enabled only while signed out and log the click before
            // calling the host. Each takes a weight of 1 divided by the action count, and the
            // log-in button keeps a 50-pixel bottom margin.
            data.actions?.forEach { reward ->
                val partnerLinkingButton: CustomTextView

                when (reward.target) {
                    "sign-up" -> {
                        partnerLinkingButton = CustomTextView(mView.context)
                        partnerLinkingButton.isEnabled = !sessionManager.isLoggedIn()
                        partnerLinkingButton.setPadding(20,20,20,20)
                        partnerLinkingButton.text = reward.displayValue
                        partnerLinkingButton.setOnClickListener { PartnerLinkingSignUpClickTracker(adapter, data).onClick(it); actionListener.onSignInRequested() }
                        partnerLinkingButton.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            setMargins(0,0,0,0)
                            weight = 1.0f / (data.actions?.size?.toFloat() ?: 0.0f)
                        }
                        mView.findViewById<LinearLayout>(R.id.ll_marquee_actions).addView(partnerLinkingButton, partnerLinkingButton.layoutParams)
                    }
                    "log-in", "sign-in" -> {
                        partnerLinkingButton = CustomTextView(mView.context)
                        partnerLinkingButton.setPadding(20,20,20,20)
                        partnerLinkingButton.text = reward.displayValue
                        partnerLinkingButton.isEnabled = !sessionManager.isLoggedIn()
                        partnerLinkingButton.setOnClickListener { PartnerLinkingLogInClickTracker(adapter, data).onClick(it); actionListener.onLoginRequested() }
                        partnerLinkingButton.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            setMargins(0,0,0,50)
                            weight = 1.0f / (data.actions?.size?.toFloat() ?: 0.0f)
                        }
                        mView.findViewById<LinearLayout>(R.id.ll_marquee_actions).addView(partnerLinkingButton, partnerLinkingButton.layoutParams)
                    }
                }
                if(data.actions.isNullOrEmpty()){
                    val actionError = CustomTextView(mView.context)
                    actionError.text = "This is not available in your country"
                    actionError.isEnabled = false
                }
            }

            // Once the linked-account list is known, one extra full-weight button is added. When
            // the list holds the partner key checked below, it reads "UNLINK" and toggles false;
            // otherwise it reads "CONNECT YOUR ACCOUNT" and toggles true. The button disables
            // itself on tap, so repeated taps send one toggle per bind.
            val connectButton = CustomTextView(mView.context)
            data.userLinkedAccountList?.let{userAccounts ->
                    if(userAccounts.contains("moviesanywhere")) {
                            connectButton.setPadding(20,20,20,20)
                                        connectButton.text = "UNLINK"
                                        connectButton.isEnabled = true
                                        connectButton.setOnClickListener {
                                            connectButton.isEnabled = false
                                            actionListener.onComponentToggled(data, false)
                                        }
                                        mView.findViewById<LinearLayout>(R.id.ll_marquee_actions).addView(connectButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f))
                                } else {
                            connectButton.setPadding(20,20,20,20)
                                        connectButton.text = "CONNECT YOUR ACCOUNT"
                                        connectButton.isEnabled = true
                                        connectButton.setOnClickListener {
                                            connectButton.isEnabled = false
                                            actionListener.onComponentToggled(data, true)
                                        }
                                        mView.findViewById<LinearLayout>(R.id.ll_marquee_actions).addView(connectButton, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f))
                            }
            }
        }

        override fun toString(): String = ""
    }

    /**
     * Ticket finder row. A null date or place shows a fallback label, "Today" or a fixed city.
     * Taps on the button go to onGetTicketsClick with the component, and taps on the two pickers
     * go to their own handlers.
     */
    inner class CustomComponentGetTicketsViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as CustomComponent
            mView.findViewById<TextView>(R.id.tv_date_label).text = data.date ?: "Today"
            mView.findViewById<TextView>(R.id.tv_location_label).text = data.place ?: "Los Angeles"
            // The get-tickets button is enabled once a place is set; this bind never disables it.
            if(data.place != null){
                mView.findViewById<TextView>(R.id.tv_get_tickets).isEnabled = true
            }
            mView.findViewById<TextView>(R.id.tv_get_tickets).onClick {
                onGetTicketsClick(data)
            }
            mView.findViewById<RelativeLayout>(R.id.date_picker).onClick {
                onGetTicketsDatePickerClick()
            }
            mView.findViewById<RelativeLayout>(R.id.location_picker).onClick {
                onGetTicketsLocationPickerClick()
            }
        }
        override fun toString(): String = ""
    }

    /**
     * Shows the poster, title, rating, runtime and synopsis. The runtime is formatted through a
     * string resource, with runtimeMinutes as its argument.
     */
    inner class MovieMarqueeViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as MovieMarqueeComponent
            Glide.with(mView.context).load(data.keyArt?.moviePosterUrl).fitCenter()
                .transform(RoundedCorners(10))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mView.findViewById<ImageView>(R.id.iv_key_frame))
            mView.findViewById<TextView>(R.id.tv_title).text = data.title
            mView.findViewById<TextView>(R.id.tv_rating).text = data.rating
            mView.findViewById<TextView>(R.id.tv_run_time).text = mView.context.getString(R.string.movie_details_run_time, data.runtimeMinutes)
            mView.findViewById<TextView>(R.id.tv_synopsis).text = data.synopsis


            // The trailer link is hidden before the check, so a recycled row does not keep a link
            // from a movie that had actions. It reappears only when actions is non-empty, and a
            // tap sends the first action's target and activityId to onUrlClicked.
            mView.findViewById<TextView>(R.id.tv_watch_trailer).visibility = View.GONE

            data.actions?.takeIf { it.isNotEmpty() }?.also { actions ->
                mView.findViewById<TextView>(R.id.tv_watch_trailer).visibility = View.VISIBLE
                mView.findViewById<TextView>(R.id.tv_watch_trailer).setOnClickListener {
                    actionListener.onUrlClicked(actions.first().target, actions.first().activityId)
                }
            }
        }
        override fun toString(): String = ""
    }

    /**
     * Play marquee row. A signed-out user on an auth-required marquee sees a sign-in layer;
     * otherwise the holder observes the component's experienceLiveData. Icons for microphone,
     * camera and file storage appear only when those permissions are listed.
     */
    inner class CustomComponentPlayMarqueeViewHolder(val mView: View) : NorthstarComponentViewHolder(mView) {

        /**
         * Removes the observer added by the previous bind; null when nothing is being observed.
         */
        private var stopObserving: (() -> Unit)? = null

        override fun bind(position: Int) {
            val data = components[adapterPosition] as CustomComponent
            // This runs before anything else, so rebinding the holder, to another component or the
            // same one, first removes the old observer. Without it, each bind would add another
            // observer holding the old component and this holder.
            stopObserving?.invoke()
            stopObserving = null
            // Sent on every bind, whether or not the user is signed in.
            actionListener.onComponentViewed(data)
            // A null or false authRequired counts as not required.
            if (data.authRequired == true && !sessionManager.isLoggedIn()) {
                mView.findViewById<LinearLayout>(R.id.signin_layer).visibility = View.VISIBLE
                mView.findViewById<TextView>(R.id.signin_button).onClick {
                    trackPlayMarqueeLogInClick(data)
                    actionListener.onLoginRequested()
                }

                mView.findViewById<TextView>(R.id.signup_button).onClick {
                    trackPlayMarqueeSignUpClick(data)
                    actionListener.onSignInRequested()
                }
            } else {
                mView.findViewById<LinearLayout>(R.id.signin_layer).visibility = View.GONE
                // observeForever is not tied to a lifecycle, so this observer stays attached until
                // this holder is bound again.
                data.experienceLiveData?.let { liveData ->
                    val observer = PlayMarqueeExperienceObserver(this, data)
                    // Under LiveData's contract, observeForever calls the observer at once when
                    // the LiveData already holds a value.
                    liveData.observeForever(observer)
                    stopObserving = { liveData.removeObserver(observer) }
                }
            }
            mView.findViewById<TextView>(R.id.tv_title).text = data.title
            mView.findViewById<TextView>(R.id.tv_description).text = data.description

            // Permissions are matched by the exact strings "microphone", "camera" and "file
            // storage". When permissions is null, none of the three icons is touched.
            data.permissions?.apply {
                if (this.contains("microphone")) {
                    mView.findViewById<ImageView>(R.id.iv_mic_permission).visibility = View.VISIBLE
                    // Each icon is tinted blue when the permission is already granted and grey
                    // otherwise. The permission is read at bind time, so a later grant shows only
                    // after the row is bound again.
                    ImageViewCompat.setImageTintList(
                        mView.findViewById<ImageView>(R.id.iv_mic_permission),
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                mView.context,
                                when (ContextCompat.checkSelfPermission(
                                    mView.context,
                                    Manifest.permission.RECORD_AUDIO
                                )) {
                                    PackageManager.PERMISSION_GRANTED -> R.color.disneyBlue
                                    else -> R.color.grey
                                }
                            )
                        )
                    )
                } else {
                    mView.findViewById<ImageView>(R.id.iv_mic_permission).visibility = View.GONE
                }
                if (this.contains("camera")) {
                    mView.findViewById<ImageView>(R.id.iv_camera_permission).visibility =
                        View.VISIBLE
                    ImageViewCompat.setImageTintList(
                        mView.findViewById<ImageView>(R.id.iv_camera_permission),
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                mView.context,
                                when (ContextCompat.checkSelfPermission(
                                    mView.context,
                                    Manifest.permission.CAMERA
                                )) {
                                    PackageManager.PERMISSION_GRANTED -> R.color.disneyBlue
                                    else -> R.color.grey
                                }
                            )
                        )
                    )
                } else {
                    mView.findViewById<ImageView>(R.id.iv_camera_permission).visibility = View.GONE
                }
                if (this.contains("file storage")) {
                    mView.findViewById<ImageView>(R.id.iv_storage_permission).visibility =
                        View.VISIBLE
                    ImageViewCompat.setImageTintList(
                        mView.findViewById<ImageView>(R.id.iv_storage_permission),
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                mView.context,
                                when (ContextCompat.checkSelfPermission(
                                    mView.context,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )) {
                                    PackageManager.PERMISSION_GRANTED -> R.color.disneyBlue
                                    else -> R.color.grey
                                }
                            )
                        )
                    )
                } else {
                    mView.findViewById<ImageView>(R.id.iv_storage_permission).visibility = View.GONE
                }

            }

            // The action button is shown when at least one action exists. A tap calls
            // onPlayRequested without passing the action.
            data.actions?.takeIf { it.isNotEmpty() }?.also {
                mView.findViewById<TextView>(R.id.tv_action_button).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        actionListener.onPlayRequested()
                    }
                }
            }
        }
        override fun toString(): String = ""
    }

    /**
     * Horizontal card slider with arrow buttons. Each bind sets a fresh LinearLayoutManager and
     * CardItemsRecyclerViewAdapter, and LinearSnapHelper settles on the nearest card after a
     * fling.
     */
    inner class SliderCardsViewHolder(val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as GalleryComponent
            mView.findViewById<TextView>(R.id.slider_title).text = data.title
            data.items?.let { items ->

                mView.findViewById<RecyclerView>(R.id.recycler_view_slider_list).onFlingListener =
                    null
                LinearSnapHelper().attachToRecyclerView(mView.findViewById(R.id.recycler_view_slider_list))

                mView.findViewById<RecyclerView>(R.id.recycler_view_slider_list).layoutManager =
                    LinearLayoutManager(mView.context, LinearLayoutManager.HORIZONTAL, false)
                mView.findViewById<RecyclerView>(R.id.recycler_view_slider_list).adapter =
                    CardItemsRecyclerViewAdapter(
                        items,
                        false
                    ) { id -> actionListener.onItemSelected(id, position) }
            }
            // The layout manager is read after the items block. When items is null, it is
            // whichever manager inflation or a previous bind left, and the cast requires that to
            // be a LinearLayoutManager.
            val layoutManager = mView.findViewById<RecyclerView>(R.id.recycler_view_slider_list).layoutManager as LinearLayoutManager
            // The left arrow scrolls to the item just before the first visible one. With items 3
            // to 5 visible it scrolls to 2; with item 0 visible, the target -1 is ignored.
            mView.findViewById<ImageView>(R.id.iv_arrow_left).setOnClickListener {
                val previous = layoutManager.findFirstVisibleItemPosition() - 1
                if (previous >= 0) {
                    mView.findViewById<RecyclerView>(R.id.recycler_view_slider_list).smoothScrollToPosition(previous)
                }
            }
            // The right arrow scrolls one past the last visible item. With the last of 10 items,
            // index 9, visible, the target 10 is not below itemCount and is ignored.
            mView.findViewById<ImageView>(R.id.iv_arrow_right).setOnClickListener {
                val next = layoutManager.findLastVisibleItemPosition() + 1
                if (next < layoutManager.itemCount) {
                    mView.findViewById<RecyclerView>(R.id.recycler_view_slider_list).smoothScrollToPosition(next)
                }
            }
        }
        override fun toString(): String = ""
    }

    /**
     * Same slider pattern as the card slider. Trailer items go to SliderVideosRecyclerViewAdapter,
     * and their taps go through SliderVideosItemListener built with this holder.
     */
    inner class SliderVideosViewHolder(val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as GalleryComponent
            mView.findViewById<TextView>(R.id.slider_videos_title).text = data.title
            data.items?.let { items ->
                mView.findViewById<RecyclerView>(R.id.recycler_view_video_slider_list).onFlingListener =
                    null
                LinearSnapHelper().attachToRecyclerView(mView.findViewById(R.id.recycler_view_video_slider_list))

                mView.findViewById<RecyclerView>(R.id.recycler_view_video_slider_list).layoutManager =
                    LinearLayoutManager(mView.context, LinearLayoutManager.HORIZONTAL, false)
                mView.findViewById<RecyclerView>(R.id.recycler_view_video_slider_list).adapter =
                    SliderVideosRecyclerViewAdapter(
                        items, SliderVideosItemListener(this)
                    )
            }
            val layoutManager = mView.findViewById<RecyclerView>(R.id.recycler_view_video_slider_list).layoutManager as LinearLayoutManager
            mView.findViewById<ImageView>(R.id.iv_slider_videos_arrow_left).setOnClickListener {
                val previous = layoutManager.findFirstVisibleItemPosition() - 1
                if (previous >= 0) {
                    mView.findViewById<RecyclerView>(R.id.recycler_view_video_slider_list).smoothScrollToPosition(previous)
                }
            }
            mView.findViewById<ImageView>(R.id.iv_slider_videos_arrow_right).setOnClickListener {
                val next = layoutManager.findLastVisibleItemPosition() + 1
                if (next < layoutManager.itemCount) {
                    mView.findViewById<RecyclerView>(R.id.recycler_view_video_slider_list).smoothScrollToPosition(next)
                }
            }
        }
        override fun toString(): String = ""
    }

    /**
     * Horizontal retailer slider without a snap helper. A tapped item's retailer list goes to
     * onRetailersSelected, and a null list is dropped.
     */
    inner class SliderBuyNowViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as GalleryComponent
            mView.findViewById<TextView>(R.id.slider_buy_now_title).text = data.title
            data.items?.let { items ->
                mView.findViewById<RecyclerView>(R.id.recycler_view_buy_now_slider_list).onFlingListener =
                    null
                mView.findViewById<RecyclerView>(R.id.recycler_view_buy_now_slider_list).layoutManager =
                    LinearLayoutManager(mView.context, LinearLayoutManager.HORIZONTAL, false)
                mView.findViewById<RecyclerView>(R.id.recycler_view_buy_now_slider_list).adapter =
                    SliderBuyNowRecyclerViewAdapter(
                        items
                    ) { list -> list?.let { actionListener.onRetailersSelected(it) } }
            }
        }
        override fun toString(): String = ""
    }

    /**
     * Survey carousel set up like the hero carousel, with a centred zoom layout and start-gravity
     * snapping. Its taps go through SurveyHeroItemListener with this row's position.
     */
    inner class SurveyHeroComponentViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition]
            val featuredCardWidth =
                mView.resources.getDimension(R.dimen.featured_card_width).toInt()

            mView.findViewById<RecyclerView>(R.id.recycler_view_hero_list).layoutManager = CenterZoomLayoutManager(mView.context, RecyclerView.HORIZONTAL, false, screenWidth, featuredCardWidth, true)
            mView.findViewById<RecyclerView>(R.id.recycler_view_hero_list).onFlingListener = null
            val mGravitySnapHelper = GravitySnapHelper(Gravity.START, true)
            mGravitySnapHelper.setSnapToPadding(true)
            mGravitySnapHelper.attachToRecyclerView(mView.findViewById(R.id.recycler_view_hero_list))
            data.items?.let { items ->
                mView.findViewById<RecyclerView>(R.id.recycler_view_hero_list).adapter =
                    SurveyHeroRecyclerViewAdapter(
                        items, SurveyHeroItemListener(this, position)
                    )
            }
        }

        override fun toString(): String = ""
    }

    /**
     * Header row for the survey history; its layout is static, so bind has nothing to fill.
     */
    inner class SurveysHistoryHeaderComponentViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {}

        override fun toString(): String = ""
    }

    /**
     * One survey history entry showing its date, title and points. A tap on the title goes to
     * SurveysHistoryItemClickListener with the entry and the row position.
     */
    inner class SurveysHistoryComponentViewHolder(private val mView: View) : NorthstarComponentViewHolder(mView) {

        override fun bind(position: Int) {
            val data = components[adapterPosition] as SurveyHistoryComponent
            // The survey date is given in seconds
            mView.findViewById<TextView>(R.id.tv_survey_date).text = formatDate(Date(data.date_awarded * 1000), "MM'-'d'-'YYYY")
            // The prefix is stripped only at the start, so "Survey Answered: Weekly Poll" shows as
            // "Weekly Poll" and other titles are shown unchanged.
            val surveyTitle = if (data.title.startsWith("Survey Answered: ")) {
                data.title.substringAfter("Survey Answered: ")
            } else {
                data.title
            }
            mView.findViewById<TextView>(R.id.tv_survey_title).text = surveyTitle
            mView.findViewById<TextView>(R.id.tv_survey_points).text = data.points
            mView.findViewById<TextView>(R.id.tv_survey_title).setOnClickListener(SurveysHistoryItemClickListener(this, data, position))
        }

        override fun toString(): String = ""
    }

    /**
     * Base of every row holder. bind receives the position from onBindViewHolder. adapter gives
     * helper classes outside the holder access to this adapter, and view and _view both return
     * itemView.
     */
    abstract inner class NorthstarComponentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adapter get() = this@NorthstarRecyclerViewAdapter
        val view get() = itemView
        val _view get() = itemView
        abstract fun bind(position: Int)
    }

    /**
     * Provide a reference to all the ComponentTypes that can be rendered by this class
     * Use a Map to create an easy look-up
     */
    enum class ComponentTypes(private val value: Int) {
        /**
         * Each entry's value must equal its ordinal. getItemViewType returns the ordinal while
         * onCreateViewHolder looks entries up by value, and values here run 0 to 24 in declaration
         * order. Inserting or reordering entries without renumbering would send rows to the wrong
         * holder.
         */
        TITLE_COMPONENT(0),
        TEXT_COMPONENT(1),
        TEXT_OUT_COMPONENT(2),
        MESSAGING_COMPONENT(3),
        HERO_COMPONENT(4),
        HERO_OUT_COMPONENT(5),
        GALLERY_COMPONENT(6),
        UNKNOWN_COMPONENT(7),
        GALLERY_ITEM_COMPONENT(8),
        CUSTOM_COMPONENT_REWARD_MARQUEE(9),
        MOVIE_MARQUEE(10),
        CUSTOM_COMPONENT_MOVIE_SHOWTIMES(11),
        SLIDER_CARDS(12),
        SLIDER_VIDEOS(13),
        SLIDER_BUY_NOW(14),
        SLIDER_SURVEYS(15),
        TEXT_INFO(16),
        SURVEYS_HISTORY(17),
        SURVEYS_HISTORY_HEADER(18),
        CUSTOM_COMPONENT_PLAY_MARQUEE(19),
        HERO_PLAY_DETAILS_COMPONENT(20),
        CUSTOM_COMPONENT_PARTNER_LINKING_MARQUEE(21),
        TEXT_LEGAL(22),
        TEXT_HTML(23),
        CUSTOM_COMPONENT_TITLE_FILTER(24)
        ;
        companion object {
            /**
             * Built once from all entries, keyed by value. If two entries shared a value, only the
             * last would be kept.
             */
            private val map: Map<Int, ComponentTypes> = values().associateBy { identity -> identity.value }
            /**
             * Returns null for a value with no entry.
             */
            fun fromValue(value: Int) = map[value]
        }
    }
}
