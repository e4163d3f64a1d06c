/*
 * Runs the wallpaper preview's actions around full-screen ads. A chosen option goes into
 * wallpaperOptionObserver and then through showFullscreenAdsAction. The ad step's continuation
 * re-emits values marked BEFORE on afterFullAdsObserver, where the handlers registered in
 * setupInitializer pick preview, download, share or set by option, by whether a file is present,
 * and by adState. The set and share handlers send the values back marked AFTER, so the ad step
 * runs a second time and then ends in afterDownloadAction or afterSetAction. Subclasses supply the
 * download and set callbacks and the black-background toggle.
 */
package com.ixvovan.appcore.preview

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.viewbinding.ViewBinding

import com.ixvovan.appcore.R
import com.ixvovan.appcore.dagger.daggerAppComponent
import com.ixvovan.appcore.preview.actions.DownloadAction
import com.ixvovan.appcore.preview.actions.SetAsCutAction
import com.ixvovan.appcore.util.LogicActivity
import com.ixvovan.core.StaticValues
import com.ixvovan.core.models.Wallpaper
import com.obsavo.android.actions.ActionCallerCreatorImpl
import com.obsavo.android.dialogs.WPLogger
import com.obsavo.android.helpers.permission.PermissionActionCaller
import com.obsavo.android.logic.initializers.InitializerManger
import com.obsavo.android.modern.logic.LogicHelper
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.actions.and
import com.obsavo.operators.actions.asAction
import com.obsavo.operators.actions.asObserver
import com.obsavo.operators.actions.map
import com.obsavo.operators.actions.onlyIf
import com.obsavo.operators.modernEventBus.SimpleEventBus
import com.obsavo.operators.values.set
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.actions.SetWallpaperAction
import com.obsavo.wallpaper_support.actions.ShareStates
import com.obsavo.wallpaper_support.actions.ShareWallpaperAction
import com.obsavo.wallpaper_support.actions.ShowFullscreenAdAction
import com.obsavo.wallpaper_support.ads.AdsPatternShowProvider
import com.obsavo.wallpaper_support.ads.AdsTimeProvider
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption

import java.io.File

/**
 * Handlers are attached in setupInitializer, so values emitted on either bus before it runs reach
 * none of this class's handlers.
 */
abstract class BasePreviewActivity<T: ViewBinding>: LogicActivity<T>(), WallpaperObserver {
    /**
     * Resolved from the app component on first use. A matching ad state only shows an ad when both
     * this provider and the pattern provider agree.
     */
    val adsTimeProvider: AdsTimeProvider by lazy { daggerAppComponent.adsTimeProvider }
    val adsPatternShowProvider: AdsPatternShowProvider by lazy { daggerAppComponent.adsPatternProvider }
    /**
     * Exposed read-only to observers through wallpaperChangeObserver below.
     */
    protected val wallpaperChangeBus = SimpleEventBus<Wallpaper>()
    override val wallpaperOptionObserver = SimpleEventBus<ActionValues>()
    /**
     * Second-stage bus carrying ActionValues after the ad step. The same bus also feeds AFTER
     * values with a file back into the ad step.
     */
    override val afterFullAdsObserver = SimpleEventBus<ActionValues>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override val wallpaperChangeObserver: SimpleEventBus<Wallpaper> get() = wallpaperChangeBus

    abstract val onDownloadedAction: ParametrizedAction<File>
    abstract val onSetAction: Action
    open val progressView: View? = null
    /**
     * Lazy because it captures this activity, its providers and the subclass callbacks, which are
     * only usable after construction.
     */
    protected val showFullscreenAdsAction by lazy{
        ShowFullscreenAdAction(
            this,
            R.string.adMobFullscreen,
            { m ->
                when {
                    // Decides whether to show an ad. If the value's adState equals the configured
                    // state for its option, the time and pattern providers decide. For example,
                    // with a SHARE value in BEFORE and adsShareState BEFORE, both providers must
                    // return true. Otherwise an ad shows when adState is AFTER or BEFORE and the
                    // option's configured state is BOTH, and the providers are not consulted then.
                    m.adState == when (m.option) {
                        WallpaperOption.DOWNLOAD -> StaticValues.downloadAdsState
                        WallpaperOption.SET_WALLPAPER -> StaticValues.adsSetState
                        WallpaperOption.SHARE -> StaticValues.adsShareState
                        WallpaperOption.SET_ON_LOCKSCREEN -> StaticValues.adsSetState
                        WallpaperOption.SET_BY_SYSTEM_INTENT -> StaticValues.adsSetState
                        WallpaperOption.JUST_SHOW_WALLPAPER -> AdAvailableOption.BEFORE
                        WallpaperOption.SHARE_CARD -> StaticValues.adsShareState
                        WallpaperOption.DOWNLOAD_CARD -> StaticValues.downloadAdsState
                        else -> AdAvailableOption.OFF
                    } -> adsTimeProvider.shouldBeShown() && adsPatternShowProvider.shouldBeShown()
                    else -> (m.adState == AdAvailableOption.AFTER || m.adState == AdAvailableOption.BEFORE) && when (m.option) {
                        // Example: a DOWNLOAD value in AFTER with downloadAdsState BOTH fails the
                        // equality above (AFTER is not BOTH) but returns true here.
                        // JUST_SHOW_WALLPAPER never takes this path.
                        WallpaperOption.DOWNLOAD -> StaticValues.downloadAdsState == AdAvailableOption.BOTH
                        WallpaperOption.SET_WALLPAPER -> StaticValues.adsSetState == AdAvailableOption.BOTH
                        WallpaperOption.SHARE -> StaticValues.adsShareState == AdAvailableOption.BOTH
                        WallpaperOption.SET_ON_LOCKSCREEN -> StaticValues.adsSetState == AdAvailableOption.BOTH
                        WallpaperOption.JUST_SHOW_WALLPAPER -> false
                        WallpaperOption.SET_BY_SYSTEM_INTENT -> StaticValues.adsSetState == AdAvailableOption.BOTH
                        WallpaperOption.SHARE_CARD -> StaticValues.adsShareState == AdAvailableOption.BOTH
                        WallpaperOption.DOWNLOAD_CARD -> StaticValues.downloadAdsState == AdAvailableOption.BOTH
                        else -> false
                    }
                }
            },
            {
                // Continuation handed to the ad action. BEFORE values move on to
                // afterFullAdsObserver for the real work. Any other adState finishes the option:
                // download options run afterDownloadAction, the three set options run
                // afterSetAction, and share ends here.
                when {
                    it.adState == AdAvailableOption.BEFORE -> afterFullAdsObserver.propagate(it)
                    it.option == WallpaperOption.DOWNLOAD || it.option == WallpaperOption.DOWNLOAD_CARD -> afterDownloadAction().execute(it)
                    it.option == WallpaperOption.SET_WALLPAPER || it.option == WallpaperOption.SET_ON_LOCKSCREEN || it.option == WallpaperOption.SET_BY_SYSTEM_INTENT -> afterSetAction().execute(it)
                    it.option == WallpaperOption.SHARE || it.option == WallpaperOption.SHARE_CARD -> {
                        // nothing to do after the ad for sharing
                    }
                }
            },
            {
                // Preload time in milliseconds, also shown to the user before the ad.
                // JUST_SHOW_WALLPAPER uses adsBeforeMessageTime and every other option uses the
                // full-ad preload time.
                val showAdTime = when (it) {
                    WallpaperOption.JUST_SHOW_WALLPAPER -> StaticValues.adsBeforeMessageTime
                    else -> StaticValues.adsFullUstawPreloadMilisekund
                }
                showBeforeAdsMessage(showAdTime)
                showAdTime
            },
            WPLogger("ADS"),
            this::showBlackBackgroundForAds
        )
    }
    /**
     * Does nothing when the values carry no file. Otherwise it hands the file to the subclass and
     * then starts a media scan of that file.
     */
    internal fun afterDownloadAction() = ParametrizedAction<ActionValues> {
        it.file?.let {
            onDownloadedAction.execute(it)
            DownloadAction.SingleMediaScanner(this, it)
        }
    }

    /**
     * Calls the subclass set callback only for the three set options. Any other option is ignored.
     */
    internal fun afterSetAction() = ParametrizedAction<ActionValues> {
        when (it.option) {
            WallpaperOption.SET_WALLPAPER,
            WallpaperOption.SET_BY_SYSTEM_INTENT,
            WallpaperOption.SET_ON_LOCKSCREEN -> onSetAction.execute()
            else -> Unit
        }
    }

    abstract fun showBlackBackgroundForAds(show: Boolean)
    /**
     * No-op by default. A subclass overrides it to show the preview when an option only asks to
     * display the wallpaper.
     */
    open val showPreviewAction: ParametrizedAction<ActionValues> = ParametrizedAction {}
    protected open fun showBeforeAdsMessage(time: Long) {}
    /**
     * The first registration sends AFTER values that have a file back through the ad step. The
     * other handlers each filter on adState BEFORE plus file presence and option, so each BEFORE
     * value matches at most one of them.
     */
    override fun setupInitializer(init: InitializerManger, savedInstanceState: Bundle?) {
        wallpaperOptionObserver.register(showFullscreenAdsAction.asObserver())
        afterFullAdsObserver.register(
            { it.file != null && it.adState == AdAvailableOption.AFTER },
            showFullscreenAdsAction.asObserver()
        )

        getDownloadAction()
        getShareAction()
        getSetWallpaperAction()
        getSetWallpaperBySystem()
        getJustShowPreviewAction()
    }

    /**
     * Handles BEFORE values with no file whose option is JUST_SHOW_WALLPAPER or JUST_SHOW_CARD.
     */
    private fun getJustShowPreviewAction() {
        val action = showPreviewAction
        afterFullAdsObserver.register(
            { it.file == null && it.adState == AdAvailableOption.BEFORE && (it.option == WallpaperOption.JUST_SHOW_WALLPAPER || it.option == WallpaperOption.JUST_SHOW_CARD) },
            action.asObserver()
        )
    }

    /**
     * Handles BEFORE values with no file for every other option. DownloadAction receives
     * afterFullAdsObserver itself, so it can publish follow-up values there.
     */
    private fun getDownloadAction(){
        val action = DownloadAction(this, afterFullAdsObserver)
        afterFullAdsObserver.register(
            { it.file == null && it.adState == AdAvailableOption.BEFORE && it.option != WallpaperOption.JUST_SHOW_WALLPAPER && it.option != WallpaperOption.JUST_SHOW_CARD },
            action.asObserver()
        )
    }

    private fun getShareAction() {
        // Keeps the share values so the result callback can re-emit them after the share screen
        // returns.
        val holder = createRestoredValueHolder<ActionValues?>("SHARE_OPTION", null)
        val logicHelper = getHelper() as LogicHelper
        val shareActionCaller = ActionCallerCreatorImpl(logicHelper.actionProvider, { it: ActionValues ->
            ShareWallpaperAction(
                it.file,
                getString(R.string.share_text) + " -\n https://play.google.com/store/apps/details?id=${applicationInfo.packageName}"
            )
        }, logicHelper.namedProvider.getNextActionCode(ShareWallpaperAction::class)).onResult {
            // Any share result other than Error sends the stored values through the ad step again
            // as AFTER. The stored value must have been set, or the !! throws.
            if (it != ShareStates.Error)
                showFullscreenAdsAction.execute(holder.value!!.copy(adState = AdAvailableOption.AFTER))
        }

        // The holder stores the values before the share caller runs, which is what makes
        // holder.value available in onResult.
        val shareAction = (holder.set() and shareActionCaller)
        afterFullAdsObserver.register(
            {
                (it.option == WallpaperOption.SHARE || it.option == WallpaperOption.SHARE_CARD) && it.file != null && it.adState == AdAvailableOption.BEFORE
            },
            shareAction.asObserver()
        )
    }

    /**
     * Handles BEFORE values with a file for SET_WALLPAPER and SET_ON_LOCKSCREEN.
     * SET_BY_SYSTEM_INTENT is handled separately below.
     */
    private fun getSetWallpaperAction() {
        val afterSetThings = ParametrizedAction<ActionValues> {
            // Re-enters wallpaperOptionObserver with whatever values SetAsCutAction passes back.
            wallpaperOptionObserver.propagate(it)
        }
        val setAsCutAction = SetAsCutAction(this, progressView, afterSetThings)
        afterFullAdsObserver.register(
            {
                it.file != null && it.adState == AdAvailableOption.BEFORE && when (it.option) {
                    WallpaperOption.SET_WALLPAPER,
                    WallpaperOption.SET_ON_LOCKSCREEN
                    -> true
                    else -> false
                }
            },
            setAsCutAction.asObserver()
        )
    }

    private fun getSetWallpaperBySystem() {
        val holder = createRestoredValueHolder<ActionValues?>("ACTION_VALUE", null)
        // Used for both callbacks of SetWallpaperAction. It re-emits the stored values as AFTER,
        // so afterSetAction runs once the ad step continues.
        val afterAction = Action {
            wallpaperOptionObserver.propagate(holder.value!!.copy(adState = AdAvailableOption.AFTER))
        }
        val setAction = SetWallpaperAction(this,
            helper.activityResultManager,
            afterAction,
            afterAction
        )

        // Stores the values first, then passes only the file to the system set action. A null file
        // cannot arrive here because the filter below requires one.
        val wallpaperFileAction = holder.set() and setAction.map { it.file!! }
        afterFullAdsObserver.register(
            {
               it.file != null && it.adState == AdAvailableOption.BEFORE && it.option == WallpaperOption.SET_BY_SYSTEM_INTENT
            },
            wallpaperFileAction.asObserver()
        )
    }

    /**
     * Entry point for an option. It stores the values and asks for WRITE_EXTERNAL_STORAGE only
     * below Android 13 (TIRAMISU) and for options other than SET_WALLPAPER and SET_ON_LOCKSCREEN.
     * In every other case it passes the values straight to wallpaperOptionObserver.
     */
    fun permissionAction(): ParametrizedAction<ActionValues> {
        val holder = createRestoredValueHolder<ActionValues?>("ACTION_VALUE", null)
        val logicHelper = getHelper() as LogicHelper
        val permissionAction = ActionCallerCreatorImpl(logicHelper.actionProvider, { _: ActionValues ->
            PermissionActionCaller(listOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }, logicHelper.namedProvider.getNextActionCode(PermissionActionCaller::class))
            .onResult {
                // A grant re-emits the stored values. A denial shows a toast and the option stops
                // there.
                if (it) {
                    wallpaperOptionObserver.propagate(holder.value!!)
                } else {
                    Toast.makeText(this, R.string.no_permission, Toast.LENGTH_SHORT).show()
                }
            }
        return (holder.set() and (permissionAction.onlyIf {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && it.option != WallpaperOption.SET_ON_LOCKSCREEN && it.option != WallpaperOption.SET_WALLPAPER
        }
                .otherwise(wallpaperOptionObserver.asAction())))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the ad pattern position when this activity is destroyed.
        adsPatternShowProvider.resetIndex()
    }

    override fun onResume() {
        super.onResume()
    }
}
