/*
 * Main screen: it swaps a WallpapersPreviewFragment into the container for the new, top or
 * favourite list, toggles the button menu, and shows short-lived overlays after a wallpaper is set
 * or downloaded. On create it builds the view, runs BestServerAction on the servers provider, asks
 * for notification permission, then gathers consent, and the ads SDK starts only once consent
 * allows ads. The base class reaches ads, progress and run counting through the overridden hooks,
 * and a popup settings menu clears local data or opens the consent, privacy policy and contact
 * screens.
 */
package com.fenneza.hdwallpapersbycategory

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.ixvovan.appcore.ActivityMainBase
import com.ixvovan.appcore.ApplicationBase
import com.ixvovan.appcore.R
import com.ixvovan.appcore.actions.pings.BestServerAction
import com.ixvovan.appcore.controls.FancyButton
import com.ixvovan.appcore.dagger.daggerAppComponent
import com.ixvovan.appcore.exit_views.ShowExitWithSuggestion
import com.ixvovan.appcore.managers.FavoritesManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.fenneza.hdwallpapersbycategory.databinding.ActivityMainBinding
import com.obsavo.android.hide
import com.obsavo.android.show
import com.obsavo.android.helpers.actions.SharedPreferencesCounter
import com.obsavo.operators.actions.Action
import com.obsavo.operators.actions.ParametrizedAction
import com.obsavo.wallpaper_support.actions.OpenGalleryActivity
import com.obsavo.wallpaper_support.ads.AdsUtils
import pl.obsavo.notifications.WPNotification
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class NewMainActivity : ActivityMainBase<ActivityMainBinding>() {

    override fun getBindingView(inflater: LayoutInflater): ActivityMainBinding = ActivityMainBinding.inflate(inflater)

    /**
     * Taken from the app component in onCreate and handed to the base class through getRunCount,
     * so it is null before then.
     */
    var exitCounter: SharedPreferencesCounter? = null
    /**
     * The tab button currently selected, kept so that the next switch can deselect it.
     */
    private var previousBtn: FancyButton? = null

    private var requestPermissionLauncher: ActivityResultLauncher<String>? = null

    /**
     * Keeps initializeMobileAdsSdk to a single run even if the consent callback fires more than
     * once.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    private lateinit var consentInformation: ConsentInformation

    private val viewList: MutableList<View> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exitCounter = daggerAppComponent.exitCounter

        configureView()
        BestServerAction().execute(
            (application as ApplicationBase).daggerComponent.serversProvider
        )
        requestForPermission()

        val params = ConsentRequestParameters
            .Builder()
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The update runs asynchronously; on success a consent form may be shown, and afterwards
        // ads start only if canRequestAds() is true, even when showing the form failed.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this
                ) { loadAndShowError ->
                    if (loadAndShowError != null) {
                        // Consent gathering failed.
                        Log.w(
                            "Consent",
                            "${loadAndShowError.errorCode}: ${loadAndShowError.message}"
                        )
                    }

                    // Checked whether or not the form failed, since consent already stored can
                    // still permit ads.
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    }
                }
            },
            { requestConsentError ->
                // Consent gathering failed.
                Log.w("Consent", "${requestConsentError.errorCode}: ${requestConsentError.message}")
            })

        // Unknown menu ids return false, so the click is not consumed.
        binding.testButton.setOnClickListener {
            val popup = PopupMenu(this, it)
            popup.menuInflater.inflate(R.menu.settings_menu, popup.menu)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_clear -> clearAllData()
                    R.id.menu_consents -> showConsentsForm()
                    R.id.menu_privacy_policy -> showPrivacyPolicy()
                    R.id.menu_contact -> showContact()
                    else -> return@setOnMenuItemClickListener false
                }
                true
            }
            popup.show()
        }
    }

    /**
     * Called from the settings menu; drops the unique app id, the files handled by
     * clearFilesOnStart and every favourite.
     */
    private fun clearAllData() {
        daggerAppComponent.clearUniqueAppId()

        daggerAppComponent.fileManager.clearFilesOnStart()

        FavoritesManager.clearAll()
    }

    private fun showContact() {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps.
        val intent = Intent(
            Intent.ACTION_SENDTO,
            Uri.parse("mailto:contact@mail.example"))
        startActivity(Intent.createChooser(intent, "Email"))
    }

    private fun showConsentsForm() {
        // Lets the user reopen the consent choices; the empty callback means the result is not
        // acted on here.
        UserMessagingPlatform.showPrivacyOptionsForm(this) { }
    }

    private fun showPrivacyPolicy() {
        startActivity(Intent(this, PrivacyPolicyActivity::class.java))
    }

    /**
     * Initializes the ads SDK once and starts loading fullscreen ads.
     */
    private fun initializeMobileAdsSdk() {
        // getAndSet returns the old value, so only the first caller sees false and goes on; two
        // consent callbacks give false, then true.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        AdsUtils.initialize(this)
        // Fullscreen ads may load only after consent allows ads, and the first one is fetched at
        // once.
        showFullscreenAdsAction.setCanBeLoaded(true)
        showFullscreenAdsAction.load()
    }

    private fun requestForPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions request the token straight away.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // registerForActivityResult must be called before the activity is started, which is
            // why this runs from onCreate.
            requestPermissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission()
            ) { isGranted: Boolean ->
                if (isGranted) {
                    WPNotification.requestToken()
                }
            }

            if(ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted
                requestPermissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            WPNotification.requestToken()
        }
    }

    override fun showBlackBackgroundForAds(show: Boolean) {
        binding.adsBackground.visibility = if(show) View.VISIBLE else View.GONE
    }

    private fun configureView() {
        // Opens on the new list; because changeWallpaperList also calls hideOrShowMenu, the menu
        // toggle flips once at startup.
        changeWallpaperList(0, "new", binding.btnNew)

        binding.btnShowMenu.setOnClickListener {
            hideOrShowMenu()
        }

        binding.btnNew.setOnClickListener {
            changeWallpaperList(0, "new", binding.btnNew)
        }

        binding.btnBest.setOnClickListener {
            changeWallpaperList(0, "top", binding.btnBest)
        }

        binding.btnFavourite.setOnClickListener {
            // The favourites list passes -2000 as its category, where new and top pass 0.
            changeWallpaperList(-2000, "like", binding.btnFavourite)
        }
    }

    private fun hideOrShowMenu() {
        // The selected flag holds the menu state: selected means the sibling buttons are hidden.
        binding.btnShowMenu.isSelected = !binding.btnShowMenu.isSelected
        val showOrHideAction = fun(view: View?) {
            if(binding.btnShowMenu.isSelected) {
                view?.hide()
            } else {
                view?.show()
            }
        }
        // Index 0 is skipped, so the first child of the toggle's parent never changes; every later
        // sibling follows the toggle's state.
        for (index in 1 until (binding.btnShowMenu.parent as ViewGroup).childCount) {
            showOrHideAction((binding.btnShowMenu.parent as ViewGroup).getChildAt(index))
        }
    }

    private fun changeWallpaperList(category: Int = 0, type: String, btn: FancyButton? = null) {
        // The fragment tag is the list type, such as "new" or "top".
        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            WallpapersPreviewFragment.getInstance(category, type),
            type)
            .commit()
        // previousBtn is null on the first call, so only the new button is marked selected.
        previousBtn?.isSelected = false
        btn?.isSelected = true
        previousBtn = btn

        // Every list switch flips the menu, so choosing a list while the buttons are shown hides
        // them again.
        hideOrShowMenu()
    }

    override fun getRunCount(): SharedPreferencesCounter? = exitCounter

    override fun onBackPressed() {
        // The first press shows the exit view, whose callback hides it again, and still passes the
        // press to the base class; a press while it is visible calls finish().
        if(binding.exitViewContainer.root.visibility != View.VISIBLE) {
            binding.exitViewContainer.root.show()
            ShowExitWithSuggestion(this) { binding.exitViewContainer.root.hide() }.showExitWithSuggestion(exitResponse)
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override val progressView: View get() = binding.progressView

    override fun showBeforeAdsMessage(time: Long) {
        // Nothing is shown for zero or negative times; otherwise the notice hides 500 ms after the
        // given delay, so 3000 hides it at 3500 ms.
        if(time > 0) {
            binding.adsBefore.show()
            Handler().postDelayed({
                binding.adsBefore.hide()
            }, time + 500)
        }
    }

    /**
     * Both set messages show for 4000 ms, and hideInfoOnPageChanged can clear them sooner.
     */
    override val onSetAction: Action get() = Action {
        binding.wasSet1.show()

        binding.wasSet2.text = getString(R.string.toast_after_set)
        binding.wasSet2.show()

        Handler().postDelayed({
            binding.wasSet1.hide()
            binding.wasSet2.hide()
        }, 4000)
    }

    override val onDownloadedAction: ParametrizedAction<File> get() = ParametrizedAction { file ->
        binding.wasSet2.text = getString(R.string.after_download_snackbar_message)
        binding.wasSet2.show()

        binding.wasDownload3.show()
        // The listener captures this download's file, so after each download the button opens the
        // latest file in the gallery.
        binding.wasDownload3.setOnClickListener {
            OpenGalleryActivity(this).execute(
                file
            )
        }

        Handler().postDelayed({
            binding.wasSet2.hide()
            binding.wasDownload3.hide()
        }, 4000)
    }

    /**
     * Hides every post-set and post-download overlay at once; delayed hides already posted still
     * run later and find them hidden.
     */
    fun hideInfoOnPageChanged() {
        binding.wasSet1.hide()
        binding.wasSet2.hide()

        binding.wasDownload3.hide()
    }
}
