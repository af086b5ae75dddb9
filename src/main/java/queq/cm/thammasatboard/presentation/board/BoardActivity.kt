/*
 * Shows a board of rooms as horizontally scrolling pages of nine, with a looping video banner and
 * with the logo and background read from a media folder on external storage. onCreate sets up the
 * views, then observes viewModel.roomList, and each emission rebuilds the pages in updateBoard and
 * submits them to the adapter. The first emission also fills the building name and starts two
 * timers: one scrolls to the next page, the other flips every room between TH and EN and refreshes
 * the header and list. currentItems and currentLanguage are shared by updateBoard and the language
 * timer, which both run on the main thread. The player is released in onDestroy.
 */
package queq.cm.thammasatboard.presentation.board

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.util.Util
import io.reactivex.Flowable
import io.reactivex.rxkotlin.plusAssign
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.android.synthetic.main.activity_board.*
import queq.cm.thammasatboard.R
import queq.cm.thammasatboard.core.base.activity.BaseActivity
import queq.cm.thammasatboard.core.base.viewmodel.BaseViewModelFactory
import queq.cm.thammasatboard.core.utility.EN
import queq.cm.thammasatboard.core.utility.MEDIA_FOLDER_NAME
import queq.cm.thammasatboard.core.utility.SchedulerProvider
import queq.cm.thammasatboard.core.utility.SharedPreferencesManager
import queq.cm.thammasatboard.core.utility.TH
import queq.cm.thammasatboard.core.utility.TIME_AUTO_SCROLL_BOARD
import queq.cm.thammasatboard.core.utility.setAppVersion
import queq.cm.thammasatboard.core.view.customview.ItemDecorationView
import queq.cm.thammasatboard.core.view.dialog.DialogLogoutFragment
import queq.cm.thammasatboard.domain.board.RoomEntity

class BoardActivity : BaseActivity(), View.OnClickListener {

    @Inject
    lateinit var factory: BaseViewModelFactory

    @Inject
    lateinit var scheduler: SchedulerProvider

    @Inject
    lateinit var preferences: SharedPreferencesManager

    /**
     * Ensures the header text and the two timers are set up once; without it every roomList
     * emission would add another pair of intervals to the composite disposable.
     */
    private var isInitial = false

    private val viewModel: BoardViewModel by lazy {
        ViewModelProvider(this, factory).get(BoardViewModel::class.java)
    }
    private val adapter: BoardAdapter by lazy { BoardAdapter() }
    /**
     * Each element is one page of up to nine rooms, with the last page padded with nulls;
     * updateBoard replaces the whole list, while the language timer changes the rooms inside it in
     * place.
     */
    private var currentItems: MutableList<List<RoomEntity?>> = mutableListOf()
    /**
     * Copied onto freshly built pages so that a room refresh in the middle of a cycle matches the
     * language already shown.
     */
    private var currentLanguage = TH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_board)
        initView()
        initObserver()
        initExoPlayer()
        initLogoImage()
        initBackgroundImage()
    }

    private fun initBackgroundImage() {
        // listFiles gives null when the folder is missing or unreadable, so nothing loads and the
        // layout's own background stays. Each file whose name contains "background." starts a load
        // into the same view, and Glide replaces the earlier request, so the last match in listing
        // order wins.
        File("${
            Environment.getExternalStorageDirectory().path
        }/$MEDIA_FOLDER_NAME").listFiles()?.forEach {
            if (it.name.contains("background.", ignoreCase = true)) {
                val uri: Uri = Uri.fromFile(it)
                Glide
                    .with(this)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(background)
            }
        }
    }

    /**
     * Same lookup as initBackgroundImage, matching names that contain "logo.".
     */
    private fun initLogoImage() {
        File("${
            Environment.getExternalStorageDirectory().path
        }/$MEDIA_FOLDER_NAME").listFiles()?.forEach {
            if (it.name.contains("logo.", ignoreCase = true)) {
                val uri: Uri = Uri.fromFile(it)
                Glide
                    .with(this)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(LogoIcon)
            }
        }
    }

    override fun onDestroy() {
        // Frees the player's decoders before the activity goes away.
        banner.player?.release()
        super.onDestroy()
    }

    private fun initView() {
        // The logo also serves as the button that opens the logout dialog.
        LogoIcon.setOnClickListener(this)
        appVersion.setAppVersion(preferences)
        recyclerView.addItemDecoration(ItemDecorationView())
        recyclerView.adapter = adapter
        // Horizontal, so each nine-room page is a single item that scrolls sideways.
        recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun initExoPlayer() {
        val dataSourceFactory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(this, javaClass.simpleName)
        )
        // A video file in the media folder takes priority; the bundled raw resource is used only
        // when none is found.
        val videoSource = findVideoSource(dataSourceFactory)
            ?: ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                RawResourceDataSource.buildRawResourceUri(
                    R.raw.video
                )
            )

        val player: SimpleExoPlayer = SimpleExoPlayer.Builder(this).build()
        // Wrapping the source makes the banner repeat endlessly.
        val loopingSource = LoopingMediaSource(videoSource)
        player.prepare(loopingSource)
        player.playWhenReady = true

        banner.player = player
    }

    override fun onClick(v: View) {
        // Removes a dialog that is already showing under the same tag, so repeated taps do not
        // stack two dialogs.
        supportFragmentManager
            .findFragmentByTag(DialogLogoutFragment::class.java.simpleName)?.apply {
                supportFragmentManager.beginTransaction().remove(this).commit()
            }
        DialogLogoutFragment().show(
            supportFragmentManager.beginTransaction(),
            DialogLogoutFragment::class.java.simpleName
        )
    }

    /**
     * Because forEach is inline, this return leaves findVideoSource, giving the first "video."
     * match in listing order.
     */
    private fun findVideoSource(factory: DataSource.Factory): ProgressiveMediaSource? {
        File("${
            Environment.getExternalStorageDirectory().path
        }/$MEDIA_FOLDER_NAME").listFiles()?.forEach {
            if (it.name.contains("video.", ignoreCase = true)) {
                return ProgressiveMediaSource.Factory(factory).createMediaSource(
                    Uri.fromFile(it)
                )
            }
        }
        return null
    }

    private fun initObserver() {
        viewModel.roomList.observe(this, Observer(::updateBoard))
    }

    private fun updateBoard(it: Pair<String, List<RoomEntity>>) {
        // Split rooms into pages of 9; the last page is padded with nulls
        val items = mutableListOf<List<RoomEntity?>>()
        // For example, 20 rooms gives 20/9.0 = 2.22, which rounds up to 3 pages. With 0 rooms the
        // loop does not run and an empty list is submitted.
        val noOfPage = ceil((it.second.size / 9.0f)).toInt()
        for (page in 1..noOfPage) {
            items.add(
                when (page) {
                    // The last page takes whatever is left and is padded up to nine. With 20 rooms
                    // it gets rooms 18–19 plus (9 − 2) % 9 = 7 nulls. With 18 rooms, (9 − 0) % 9 =
                    // 0, so there is no padding.
                    noOfPage -> {
                        it.second.subList((page - 1) * 9, it.second.size)
                            .plus(
                                arrayOfNulls<RoomEntity>(
                                    (9 - (it.second.size % 9)) % 9
                                )
                            ).toMutableList()
                    }
                    else -> {
                        // Pages other than the last always take exactly nine rooms.
                        it.second.subList((page - 1) * 9, page * 9).toMutableList()
                    }
                }
            )
        }
        currentItems = items
        currentItems.flatten().forEach {
            it?.currentLang = currentLanguage
        }
        adapter.submitList(currentItems)
        if (isInitial.not()) {
            buildingName.text = preferences.getBuildingName()
            buildingName.isSelected = true
            initAutoScrollBoard()
            isInitial = true
        }
    }

    private fun animationFadeIn() {
        buildingName.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in))
    }

    /**
     * Every TIME_AUTO_SCROLL_BOARD seconds, the list scrolls to the page after the first visible
     * one and fades the header. With 3 pages and page 2 visible, position is 3 ≥ itemCount, so the
     * list wraps back to page 0.
     */
    private fun initAutoScrollBoard() {
        getCompositeDisposable() += Flowable.interval(TIME_AUTO_SCROLL_BOARD, TimeUnit.SECONDS).observeOn(
            scheduler.main()
        )
            .subscribe {
                animationFadeIn()
                val position =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + 1
                recyclerView.smoothScrollToPosition(
                    if (position >= adapter.itemCount) {
                        0
                    } else {
                        position
                    }
                )
            }

        // Toggle the display language between Thai and English
        getCompositeDisposable() += Flowable.interval(5, TimeUnit.SECONDS)
            .observeOn(scheduler.main())
            .doOnNext {
                // Each item flips from its own current value. currentLanguage ends up as the value
                // written for the last non-null item. This runs on main, like the room updates,
                // the header text and the redraw.
                currentItems.flatten().forEach {
                     // Each room is flipped on its own, so rooms normally stay in step because
                     // updateBoard stamps them all with the same language.
                     it?.currentLang =
                        if (it?.currentLang == TH) {
                            currentLanguage = EN
                             EN
                        } else {
                            currentLanguage = TH
                                TH
                        }
                }
            }
            .subscribeOn(scheduler.compute())
            .subscribe {
                // The header follows currentLanguage, which holds the last value written in
                // doOnNext. If there are no rooms it keeps its previous value.
                buildingName.text = if (currentLanguage == TH)
                    preferences.getBuildingName()
                    else  preferences.getBuildingNameEN()
                animationFadeIn()
                // A full rebind is needed because the rooms were changed in place and the
                // submitted list is the same, so the adapter sees no change by itself.
                adapter.notifyDataSetChanged()
            }
    }
}
