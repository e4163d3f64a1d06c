/*
 * Shows a swipeable pager of wallpaper previews for one category, or for the favourites list, with
 * previous and next arrow buttons, a favourite button and periodic full-screen ads.
 * setupInitializer registers everything with the InitializerManger. A filler builds one preview
 * fragment per wallpaper and toggles the empty-favourites message. A page-change callback
 * refreshes the arrows, counts page selections toward the next ad and closes the neighbouring
 * previews. Arrow visibility is always worked out from the pager adapter's item count and current
 * item, so it is refreshed after every page move.
 */
package com.fenneza.hdwallpapersbycategory

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.ixvovan.appcore.fragments.FavoriteClickListener
import com.ixvovan.appcore.managers.FavoritesManager
import com.ixvovan.core.StaticValues
import com.ixvovan.core.communication.wallpapers.WallpaperHolder
import com.fenneza.hdwallpapersbycategory.databinding.WallpapersPreviewFragmentBinding
import com.obsavo.android.fragments.BaseInitializerFragment
import com.obsavo.android.fragments.nonNull
import com.obsavo.android.fragments.serializableArg
import com.obsavo.android.hide
import com.obsavo.android.logic.impl.ListAdapter
import com.obsavo.android.logic.initializers.InitializerManger
import com.obsavo.android.show
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.operators.actions.withStatic
import com.obsavo.wallpaper_support.actions.ActionValues
import com.obsavo.wallpaper_support.helpers.AdAvailableOption
import com.obsavo.wallpaper_support.helpers.WallpaperOption
import java.util.concurrent.atomic.AtomicInteger

class WallpapersPreviewFragment :
    BaseInitializerFragment<WallpapersPreviewFragmentBinding>() {

    /**
     * Both values are stored as fragment arguments, so getInstance sets them before the fragment
     * is attached.
     */
    var categoryType: String by nonNull(serializableArg())
    var categoryId: Int by nonNull(serializableArg())

    private var clickCounter = 0

    /**
     * Throws if read while the base binding is null, so it is only used from setup and callbacks.
     */
    val binding: WallpapersPreviewFragmentBinding
        get() = super.binding!!

    companion object {
        fun getInstance(categoryId: Int, type: String) = WallpapersPreviewFragment().apply {
            categoryType = type
            this.categoryId = categoryId
        }
    }

    /**
     * Counts page selections since the last ad; tryShowFullscreenAd compares it against the
     * interval and resets it.
     */
    val counter = AtomicInteger(0)

    override fun getBindingView(inflater: LayoutInflater) =
        WallpapersPreviewFragmentBinding.inflate(inflater)

    /**
     * Labels each preview with its 1-based position and the total, so the third of 12 wallpapers
     * gets "3/12"; a null source list gives an empty list.
     */
    private fun getWallpaperElements(): List<WallpaperPreviewFragment> {
        // -2000 is the favourites category
        val wallpapers = if (categoryId == -2000) {
            FavoritesManager.getFavourites()
        } else {
            WallpaperHolder.getWallpapersFor(categoryType)
        }

        val wallpapersCount = wallpapers?.size ?: 0
        return wallpapers?.mapIndexed { position, it ->
            return@mapIndexed WallpaperPreviewFragment.newInstance(
                it, "${position + 1}/$wallpapersCount"
            )
        } ?: emptyList()
    }

    override fun setupInitializer(init: InitializerManger, savedInstanceState: Bundle?) {
        // The adapter starts empty so the pager already has an adapter before the filler runs.
        val adapter = ListAdapter<Fragment>().apply {
            fillValue(listOf())
        }

        binding.pager.adapter = FragmentStateViewPageAdapter(this, adapter)
        init.addFillers(adapter) {
            val result = getWallpaperElements()
            // The no-favourites message appears only for the favourites category when it has no
            // entries.
            if (categoryId == -2000 && result.isEmpty()) {
                binding.noFavoriteMessage.show()
            } else {
                binding.noFavoriteMessage.hide()
            }
            result
        }

        val updateArrows = getUpdateArrows()
        init.add({ button ->
            button.setOnClickListener(FavoriteClickListener(requireActivity()))
        }, view(R.id.text_favourite))
        init.addAction {
            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateArrows.execute()
                    counter.incrementAndGet()
                    tryShowFullscreenAd()
                    // Exceptions from the neighbour lookups are swallowed, so a failed lookup does
                    // not stop the rest of the callback.
                    tryCatchFunc {
                        (adapter.getItem(position - 1) as? WallpaperPreviewFragment)?.closeAction()
                    }
                    tryCatchFunc {
                        (adapter.getItem(position + 1) as? WallpaperPreviewFragment)?.closeAction()
                    }
                }
            })
        }
        val changeCurrentPage = changeCurrentPage(updateArrows)
        // The same paging action is bound to a step of -1 for previous and +1 for next.
        init.addOnClick(changeCurrentPage.withStatic(-1), view(R.id.btn_previous))
        init.addOnClick(changeCurrentPage.withStatic(1), view(R.id.btn_next))
        // Sets the initial arrow state once setup has run.
        init.addAction(updateArrows)
    }

    /**
     * Takes a 1-based page, so page 3 selects index 2 without animation; nothing happens when the
     * page is null or the page or item count is not positive.
     */
    fun changePage(page: Int?) {
        page?.let {
            val itemCount = (binding.pager.adapter as? FragmentStateViewPageAdapter)?.itemCount
            if (minOf(it, itemCount ?: 0) > 0) {
                binding.pager.setCurrentItem(it - 1, false)
            }
        }
    }

    /**
     * Moves the pager by the given step from its current item with animation, then refreshes the
     * arrows.
     */
    private fun changeCurrentPage(updateArrows: Action) =
        ParametrizedAction<Int> { page ->
            val pageAdapter = binding.pager.adapter as? FragmentStateViewPageAdapter
            if (pageAdapter != null) {
                val currentItem = binding.pager.currentItem
                val newItem = currentItem + page
                if (newItem >= 0 || newItem <= pageAdapter.itemCount) {
                    binding.pager.setCurrentItem(newItem, true)
                    updateArrows.execute()
                }
            }
        }

    private fun tryCatchFunc(func: () -> Unit) {
        try {
            func()
        } catch (_: Exception) {
            // failures are ignored
        }
    }


    /**
     * An interval of 0 disables ads. With an interval of 5, the fifth page selection propagates a
     * show request and resets the counter to 0.
     */
    private fun tryShowFullscreenAd() {
        val fullAdsInterval = StaticValues.fullAdsInterval
        if (fullAdsInterval == 0 || fullAdsInterval != counter.get()) {
            return
        }

        (activity as? NewMainActivity)?.wallpaperOptionObserver?.propagate(
            ActionValues(
                0, WallpaperOption.JUST_SHOW_WALLPAPER,
                null, AdAvailableOption.BEFORE
            )
        )
        counter.set(0)
    }

    /**
     * With no items, both arrows are hidden. Otherwise previous is hidden on the first page and
     * next on the last, so a single item hides both.
     */
    private fun getUpdateArrows() = Action {
        val pageAdapter = binding.pager.adapter as? FragmentStateViewPageAdapter
        if (pageAdapter != null) {
            if (pageAdapter.itemCount == 0) {
                binding.btnPrevious.hide()
                binding.btnNext.hide()
            } else {
                if (binding.pager.currentItem == 0) {
                    binding.btnPrevious.hide()
                } else {
                    binding.btnPrevious.show()
                }

                if (binding.pager.currentItem == pageAdapter.itemCount - 1) {
                    binding.btnNext.hide()
                } else {
                    binding.btnNext.show()
                }
            }

        }
        (activity as? NewMainActivity)?.hideInfoOnPageChanged()
    }

    private fun changeWallpaperFavouriteState() {
    }

    fun notifyOperationFinished(it: WallpaperOption) {
    }


}
