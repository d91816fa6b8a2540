/*
 * Gets MainViewModel from the activity's store, built on a repository that is created once and
 * kept in ServiceLocatorRepository. onViewCreated maps each view model event to an action: the
 * notification prompt, navigation to the privacy policy or check-in dialog, the consent form, or
 * the push wallpaper dialog. The notification and consent steps store a flag and run
 * checkDialogsShowCondition again, so the dialogs follow one another. It also sets up the pager
 * with its tabs and takes page requests from other screens.
 */
package com.valvobex.wallpaper.ui.main

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.arch.ChoseViewModelFactory
import app.arch.EventObserver
import app.feed.DestinationChangeListener
import app.util.SpUtils
import app.databinding.MainFragmentBinding
import app.feed.HomePagerAdapter
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.source.DefaultWallpapersRepository
import com.valvobex.wallpaper.data.source.local.WallpapersLocalDataSource
import com.valvobex.wallpaper.data.source.remote.WallpapersRemoteDataSource
import locator.ServiceLocatorRepository
import kotlinx.coroutines.launch
import lucky.SwitchedObserver
import mainui.MainViewModel
import mainui.checkDialogsShowCondition
import androidx.core.os.bundleOf
import app.detail.ResultCallbackDispatcher
import app.support.showDialogSafely
import ui.push.dialog.PushWallpaperDialog

/**
 * The main screen (nav destination main_fragment): the toolbar with the coin entries, the tabs and
 * the pager of feed pages (HomePagerAdapter), and the bottom ad slot.
 */
class MainFragment : Fragment() {

    companion object {
        const val ZERO = 0

        /** The home page is selected when the screen opens. */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Uses the activity's viewModelStore, so other fragments of that activity and later views of
     * this one share the instance. The factory block runs only when the model is first created.
     */
    val mainViewModel: MainViewModel by createViewModelLazy(MainViewModel::class, { requireActivity().viewModelStore }) {
        // Shared repository, created on first use
        val repository = ServiceLocatorRepository.wallpapersRepository ?: run {
            // The application context, so the stored repository keeps no reference to this
            // fragment or its activity.
            val context = requireContext().applicationContext
            DefaultWallpapersRepository(WallpapersLocalDataSource(context), WallpapersRemoteDataSource(context)).also {
                ServiceLocatorRepository.wallpapersRepository = it
            }
        }
        ChoseViewModelFactory(repository, requireActivity().application)
    }

    fun getViewModel(): MainViewModel = mainViewModel

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: MainFragmentBinding

    /** The coin entry's red dot, when the toolbar has one. */
    @JvmField
    var redDotView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainFragmentBinding(null, inflater.inflate(R.layout.main_fragment, container, false))
        // Ties the binding's LiveData to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(mainViewModel)
        return binding.root
    }

    /** The notification prompt: once answered it is recorded, and the dialog check goes on. */
    private val notificationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // Runs whether the permission was granted or refused; the flag records only that the
        // prompt was answered.
        recordAndCheckAgain("android_notification")
    }

    /** Records that the step under [key] was asked, then runs the dialog check again. */
    private fun recordAndCheckAgain(key: String) {
        // The flag is written first. The check then runs in lifecycleScope, which is cancelled
        // when the fragment is destroyed.
        SpUtils.putBoolean(key, true)
        lifecycleScope.launch { mainViewModel.checkDialogsShowCondition(requireContext().applicationContext) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each arrival on this destination runs the dialog check; its events open the dialogs.
        val navController = NavHostFragment.findNavController(this)
        // A new listener is added each time the view is created; the observer below removes it
        // when that view is destroyed, so listeners do not pile up.
        val destinationListener = DestinationChangeListener(this, 1)
        navController.addOnDestinationChangedListener(destinationListener)
        viewLifecycleOwner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) =
                navController.removeOnDestinationChangedListener(destinationListener)
        })
        mainViewModel.umpEvents.observe(viewLifecycleOwner, EventObserver {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        })
        mainViewModel.dialogEvents.observe(viewLifecycleOwner, EventObserver {
            navController.navigate(R.id.privacy_policy_dest)
        })
        mainViewModel.checkInDialogEvents.observe(viewLifecycleOwner, EventObserver {
            navController.navigate(R.id.continuous_check_in_dialog)
        })
        // The consent form is asked for once (recorded under UMP_SHOW), then the check goes on.
        mainViewModel.umpShowEvents.observe(viewLifecycleOwner, EventObserver {
            app.detail.MultiCallbackListener(requireActivity(), 0).onConsentInfoUpdateSuccess()
            recordAndCheckAgain("UMP_SHOW")
        })
        // A tapped push's wallpaper is offered in its dialog; its apply opens the wallpaper.
        mainViewModel.pushWallpaperEvents.observe(viewLifecycleOwner, EventObserver {
            // Shown in childFragmentManager, where the "request_push_code" result listener is
            // registered.
            PushWallpaperDialog().apply { arguments = bundleOf("wallpaper" to it) }.showDialogSafely(childFragmentManager, "push_wallpaper")
        })
        // Tied to viewLifecycleOwner, so it is removed along with the view.
        childFragmentManager.setFragmentResultListener("request_push_code", viewLifecycleOwner, ResultCallbackDispatcher(this, 2))
        val adapter = HomePagerAdapter(this)
        binding.viewPager.adapter = adapter
        // Keeps one page on each side of the current one in memory.
        binding.viewPager.offscreenPageLimit = 1
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Only on first creation; after a recreation the pager keeps its restored page.
        if (savedInstanceState == null) {
            binding.viewPager.currentItem = DEFAULT_POSITION
        }
        // A feed promotion or a drawer row asks for a tab by its index.
        requireActivity().supportFragmentManager.setFragmentResultListener("to_page", viewLifecycleOwner) { _, result ->
            binding.viewPager.currentItem = result.getInt("page_index")
        }
        // The local notification tasks (raw/local_notification) get their daily alarms.
        mainViewModel.localNotificationTasks.observe(viewLifecycleOwner, SwitchedObserver(this, 10))
    }

    /** True while the nav host shows this screen (and not a destination above it). */
    fun isOnMainDestination(): Boolean {
        // With no current destination yet, the answer is false.
        val current = NavHostFragment.findNavController(this).currentDestination ?: return false
        return current.id == R.id.main_fragment
    }
}
