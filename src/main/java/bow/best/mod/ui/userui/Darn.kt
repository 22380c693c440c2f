/*
 * Hosts a view pager with swiping turned off, plus a bottom menu with an "all" button and a
 * favourites button. The pager page is driven by the shared LiveData
 * LiveDataObjects.viewPagerCurrentPage. Menu clicks write to it, the observer moves the pager and
 * restyles the menu, back presses step it back, and onStop resets it. Page 2 hides the menu bar.
 * Pages 0 and 1 highlight their matching button.
 */
package bow.best.mod.ui.userui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import bow.best.mod.R
import bow.best.mod.databinding.ActivityMainBinding
import bow.best.mod.ui.adapters.ViewPagerSwitcher
import bow.best.mod.ui.alarmods.LiveDataObjects
import bow.best.mod.ui.splash.BlackPants

class Darn : AppCompatActivity() {

    private lateinit var activityVM: BlackPants
    private lateinit var rootViewBinding: ActivityMainBinding


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        rootViewBinding = ActivityMainBinding.inflate(layoutInflater)
        activityVM = ViewModelProvider(this).get(BlackPants::class.java)
        setContentView(rootViewBinding.root)
        setupViewPager()
        activityVM.initDbFromAssets()

        // Each new page value scrolls the pager with animation. For 2 the observer hides the menu
        // bar. For 0 or 1 it recolours the matching button and shows the bar again.
        LiveDataObjects.viewPagerCurrentPage.observe(this) {
            rootViewBinding.viewPager.setCurrentItem(it, true)


            if (it == 2) {
                rootViewBinding.linearLayout.visibility = View.GONE
            } else {
                if (it == 0)
                    highlightAllButton(rootViewBinding, applicationContext)
                if (it == 1)
                    highlightFavesButton(rootViewBinding, applicationContext)
                rootViewBinding.linearLayout.visibility = View.VISIBLE
            }

            if (it == 0)
                highlightAllButton(rootViewBinding, applicationContext)
            if (it == 1)
                highlightFavesButton(rootViewBinding, applicationContext)

        }

        setBottomMenuClicks()
    }

    private fun setBottomMenuClicks() {

        // Both click handlers also write the page into the shared LiveData, so the observer and
        // onBackPressed see the same page the pager shows.
        rootViewBinding.allMenuButton.setOnClickListener {
            rootViewBinding.viewPager.setCurrentItem(0, true)
            highlightAllButton(rootViewBinding, applicationContext)
            LiveDataObjects.viewPagerCurrentPage.value = 0
        }

        rootViewBinding.mListButtonFaved.setOnClickListener {
            rootViewBinding.viewPager.setCurrentItem(1, true)
            highlightFavesButton(rootViewBinding, applicationContext)
            LiveDataObjects.viewPagerCurrentPage.value = 1
        }
    }

    private fun setupViewPager() {
        // With swiping disabled, the page changes only through the buttons and
        // viewPagerCurrentPage.
        rootViewBinding.viewPager.setUserInputEnabled(false)
        rootViewBinding.viewPager.adapter = ViewPagerSwitcher(this)
    }

    /**
     * Mirror of highlightFavesButton: this highlights "all" and clears the favourites button
     * background.
     */
    private fun highlightAllButton(
        binding: ActivityMainBinding,
        applicationContext: Context
    ) {
        binding.textviewAllButton.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.acquablueColor
            )
        )

        binding.allMenuButton.background = ContextCompat.getDrawable(
            applicationContext,
            R.drawable.bordbuttmenu
        )

        binding.textOfFaved.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.baseBlueCOlor
            )
        )

        binding.mListButtonFaved.background = null
    }

    private fun highlightFavesButton(
        binding: ActivityMainBinding,
        applicationContext: Context
    ) {

        binding.textOfFaved.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.acquablueColor
            )
        )

        binding.mListButtonFaved.background = ContextCompat.getDrawable(
            applicationContext,
            R.drawable.bordbuttmenu
        )

        binding.textviewAllButton.setTextColor(
            ContextCompat.getColor(
                applicationContext,
                R.color.baseBlueCOlor
            )
        )

        binding.allMenuButton.background = null
    }

    override fun onBackPressed() {
        // From page 2 the back press is handed to LiveDataObjects.btnBack. From page 1 it returns
        // to page 0 through the observer. Otherwise the default back handling runs.
        when (LiveDataObjects.viewPagerCurrentPage.value) {
            2 -> LiveDataObjects.btnBack()
            1 -> LiveDataObjects.viewPagerCurrentPage.value = 0
            else -> super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        // When the activity becomes visible again, the observer gets this 0 and reopens the first
        // page with "all" highlighted.
        LiveDataObjects.viewPagerCurrentPage.value = 0
    }
}
