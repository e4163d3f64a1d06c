/*
 * A full-screen preview of one wallpaper. setupInitializer registers actions with the initializer
 * manager: a Fresco image load that shows a progress overlay and sizes the view to the image, the
 * favourite state, the index label, and click handlers. Share, download and set-wallpaper clicks
 * each build an ActionValues with the wallpaper id and an option and pass it to the host
 * BasePreviewActivity's permission action. The options button toggles its selected state, and
 * onMenuClickAction animates the sibling buttons in or out to match it. newInstance must set
 * wallpaper and elementIdx before the fragment is used, because both delegates are read during
 * setup.
 */
package com.fenneza.hdwallpapersbycategory

import android.graphics.Point
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import com.ixvovan.appcore.controls.FancyButton
import com.ixvovan.appcore.dagger.daggerAppComponent
import com.ixvovan.appcore.managers.FavoritesManager
import com.ixvovan.appcore.preview.BasePreviewActivity
import com.ixvovan.appcore.preview.isLockButtonEnabled
import com.ixvovan.core.models.Wallpaper
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.fenneza.hdwallpapersbycategory.databinding.FragmentWallpaperPreviewBinding
import com.obsavo.android.fragments.BaseInitializerFragment
import com.obsavo.android.fragments.nonNull
import com.obsavo.android.fragments.parcelableArg
import com.obsavo.android.fragments.stringArg
import com.obsavo.android.hide
import com.obsavo.android.logic.actions.ToastAction
import com.obsavo.android.logic.actions.VisibilityChangeAction
import com.obsavo.android.logic.initializers.InitializerManger
import com.obsavo.android.show
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.Actions
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.actions.and
import com.obsavo.operators.fillers.ViewProvider
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import com.obsavo.wallpaper_support.helpers.getRealDeviceSizeInPixels
import java.util.ArrayList

class WallpaperPreviewFragment: BaseInitializerFragment<FragmentWallpaperPreviewBinding>() {

    /**
     * Filled by measureScreen from the default display size. They stay 0 when there is no activity
     * or window manager.
     */
    private var measuredWidth: Int = 0
    private var measuredHeight: Int = 0
    /**
     * Text shown in the elementIndex view. newInstance assigns it.
     */
    private var elementIdx: String by nonNull(stringArg())
    private var wallpaper: Wallpaper by nonNull(parcelableArg())

    override fun getBindingView(inflater: LayoutInflater): FragmentWallpaperPreviewBinding =
        FragmentWallpaperPreviewBinding.inflate(inflater)

    /**
     * Uses a force-unwrap, so it throws if called while binding is null, for example outside the
     * view's lifetime.
     */
    fun getBinding() = binding!!

    override fun setupInitializer(init: InitializerManger, savedState: Bundle?) {
        val imageView = view<SimpleDraweeView>(R.id.my_image_view)
        val progressBarView = view<RelativeLayout>(R.id.progressContainer)

        with(init) {
            // The dynamic param reads wallpaper when the action runs, not when it is registered.
            addAction(Actions.withDynamicParam(prepareLoadImageAction(imageView, progressBarView)) {
                wallpaper
            })
        }

        getBinding().elementIndex.setText(elementIdx)

        // Uses a safe cast and safe calls, so a click does nothing if the host is not a
        // BasePreviewActivity or it returns no permission action.
        val propagator = ParametrizedAction<ActionValues> {
            (requireActivity() as? BasePreviewActivity<*>)?.permissionAction()?.execute(it)
        }
        with(init) {
            // Sets the starting selected state from FavoritesManager, so the button matches the
            // stored state on every setup.
            add({
                it.isSelected = FavoritesManager.isFavorite(wallpaper.id)
            }, view(R.id.btn_favourite))

            // The selected flag is flipped before onMenuClickAction runs, because the animation
            // reads it to choose between opening and closing.
            addOnClick(({
                getBinding().btnOptions.isSelected = !getBinding().btnOptions.isSelected
            } and onMenuClickAction()), view(R.id.btn_options))

            addOnClick(changeFavouriteState(), view(R.id.btn_favourite))
            // Every option button sends the same shape of request: wallpaper id, its own
            // WallpaperOption, null, and AdAvailableOption.BEFORE.
            addOnClick({
                propagator.execute(ActionValues(wallpaper.id, WallpaperOption.SHARE, null, AdAvailableOption.BEFORE))
            }, view(R.id.btn_share))
            addOnClick({
                propagator.execute(ActionValues(wallpaper.id, WallpaperOption.DOWNLOAD, null, AdAvailableOption.BEFORE))
            }, view(R.id.btn_download))
            addOnClick({
                propagator.execute(ActionValues(wallpaper.id, WallpaperOption.SET_BY_SYSTEM_INTENT, null, AdAvailableOption.BEFORE))
            }, view(R.id.btn_set_system))
            addOnClick({
                propagator.execute(ActionValues(wallpaper.id, WallpaperOption.SET_ON_LOCKSCREEN, null, AdAvailableOption.BEFORE))
            }, view(R.id.btn_set_lock_screen))
            addOnClick({
                propagator.execute(ActionValues(wallpaper.id, WallpaperOption.SET_WALLPAPER, null, AdAvailableOption.BEFORE))
            }, view(R.id.btn_set_main_screen))
            // The lock-screen button is hidden before closeAction, so a GONE button is left out of
            // the sibling list and the stagger indices close up.
            addAction({
                if(!isLockButtonEnabled()) {
                    hide(getBinding().btnSetLockScreen)
                }
                closeAction()
            })
            addOnClick({
                tryChangeCurrentWallpaper()
            }, view(R.id.elementIndex))
        }
    }

    /**
     * Toggles membership and shows a toast. It then reads the state back from FavoritesManager
     * instead of flipping the button, so the button shows what was stored.
     */
    private fun changeFavouriteState() = Action {
        if(FavoritesManager.isFavorite(wallpaper.id)) {
            FavoritesManager.removedFromFavorites(wallpaper.id)
            ToastAction(requireContext(), safeLifecycleBus).execute(
                ToastAction.ToastParam(getString(com.ixvovan.appcore.R.string.toast_removed_from_favorites), ToastAction.ToastDuration.SHORT)
            )
        } else {
            FavoritesManager.addToFavorites(wallpaper)
            ToastAction(requireContext(), safeLifecycleBus).execute(
                ToastAction.ToastParam(getString(com.ixvovan.appcore.R.string.toast_added_to_favorites), ToastAction.ToastDuration.SHORT))
        }
        getBinding().btnFavourite.isSelected = FavoritesManager.isFavorite(wallpaper.id)
    }

    /**
     * The parameter is the options button. When it is selected, each visible sibling is shown,
     * jumps to its x, then fades in, unrotates and returns to translationX 0; the favourite button
     * also slides back in y. When it is not selected, siblings fade to alpha 0 and rotate 180
     * while moving onto it.
     */
    private fun onMenuClickAction() = ParametrizedAction<View> {
        val baseDuration = 400L
        val function: (View, Int) -> Unit = { view, idx ->
            if (it.isSelected) {
                show(view)
            }

            val animate = view.animate()
            if (!it.isSelected) {
                animate.alpha(0.0f)
                animate.x(it.x).rotation(180.0f)
                if (view == getBinding().btnFavourite) {
                    animate.translationY(it.y)
                }
            } else {
                view.x = it.x
                animate.alpha(1.0f)
                if (view == getBinding().btnFavourite) {
                    view.y = it.y
                    animate.translationY(0.0f)
                }
                animate.translationX(0.0f).
                    rotation(0.0f)
            }
            animate.startDelay = (idx * (baseDuration /5))
            animate.duration = baseDuration
            if (view == getBinding().btnFavourite && it.isSelected) {
                // view.animate() returns the same animator for a view each time, so the listener
                // is cleared in the other branch; otherwise ShakeAnimation would also fire on
                // close.
                animate.setListener(ShakeAnimation(view))
            } else {
                animate.setListener(null)
            }
            animate.start()
        }
        val parent = it.parent as ViewGroup
        // visible sibling buttons, without the clicked one
        val toList = ArrayList<FancyButton>()
        for (childIdx in 0 until parent.childCount) {
            val child = parent.getChildAt(childIdx)
            if (child is FancyButton && child != it && child.visibility != View.GONE) {
                toList.add(child)
            }
        }
        // Reversed when closing, so the last button in layout order moves first and the buttons
        // fold back in the opposite order.
        if(! it.isSelected) {
            toList.reverse()
        }
        toList.forEachIndexed { idx, button -> function(button, idx) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs before super so the size fields are filled before the base implementation runs.
        measureScreen()
        super.onActivityCreated(savedInstanceState)
    }

    private fun measureScreen() {
        val size = Point()
        val windowManager: WindowManager? = activity?.windowManager
        windowManager?.defaultDisplay?.getSize(size)
        measuredWidth = size.x
        measuredHeight = size.y
    }

    private fun prepareLoadImageAction(draweeView: ViewProvider<SimpleDraweeView>, progressBarView: ViewProvider<RelativeLayout>): ParametrizedAction<Wallpaper> {
        val progressVisibilityAction = VisibilityChangeAction(progressBarView)
        // The builder and its listener are created once and reused on every run of the returned
        // action.
        val builder = Fresco.newDraweeControllerBuilder().setControllerListener(object : ControllerListener<ImageInfo> {
            override fun onSubmit(id: String?, callerContext: Any?) {
                progressVisibilityAction.execute(VisibilityChangeAction.Visibility.VISIBLE)
            }

            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                // For example, a 1080×1920 image gives 0.5625, and the drawee derives its height
                // from its width. A null imageInfo throws here.
                val ratio = imageInfo!!.width / imageInfo.height.toFloat()
                draweeView.view.aspectRatio = ratio
                progressVisibilityAction.execute(VisibilityChangeAction.Visibility.GONE)
            }

            // On failure only the progress overlay is hidden; nothing else changes.
            override fun onFailure(id: String?, throwable: Throwable) {
                progressVisibilityAction.execute(VisibilityChangeAction.Visibility.GONE)
            }

            override fun onRelease(id: String) {

            }

            override fun onIntermediateImageFailed(id: String?, throwable: Throwable) {

            }

            override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {

            }
        })

        return ParametrizedAction<Wallpaper> {
            // Passing the current controller lets Fresco reuse it instead of creating a new one.
            builder.oldController = draweeView.view.controller
            val hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(resources)

            // A zero fade shows the image at once. A new hierarchy is built on every load.
            hierarchyBuilder.fadeDuration = 0

            // The URL comes from the current server and the wallpaper's mId, not from id as the
            // buttons use.
            val url = daggerAppComponent.serversProvider.currentServer.getWallpaperMax(it.mId)
            val uri = Uri.parse(url)
            draweeView.view.hierarchy = hierarchyBuilder.build()
            // The decode is downsampled toward getResizeOption, and the memory cache is skipped,
            // so the bitmap is not kept in Fresco's memory cache.
            builder.imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(getResizeOption())
                .setImageDecodeOptions(ImageDecodeOptions.newBuilder().build())
                .disableMemoryCache()
                .build()
            draweeView.view.controller = builder.build()
        }
    }

    fun closeAction() {
        // Forces the collapsed state; running the menu action then hides the siblings whatever
        // state they were in.
        getBinding().btnOptions.isSelected = false
        onMenuClickAction().execute(getBinding().btnOptions)
    }

    private fun tryChangeCurrentWallpaper() {
    }

    /**
     * Scales the real device size by a factor chosen by API level: up to 23 gives 0.5, 24 gives
     * 0.7, 25–27 give 0.8, and later levels give 0.9. For example, 1080×1920 on API 23 gives
     * 540×960.
     */
    private fun getResizeOption(): ResizeOptions {
        val point = getRealDeviceSizeInPixels(requireContext())
        val ratio = when {
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.M -> 0.5f
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.N -> 0.7f
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 -> 0.8f
            else -> 0.9f
        }
        return ResizeOptions((point.x * ratio).toInt(), (point.y * ratio).toInt())
    }

    companion object {
        /**
         * The only shown way to set both required values before the fragment is used.
         */
        fun newInstance(wallpaper: Wallpaper,idx: String): WallpaperPreviewFragment {
            val frag = WallpaperPreviewFragment()
            frag.wallpaper = wallpaper
            frag.elementIdx = idx

            return frag
        }
    }
}
