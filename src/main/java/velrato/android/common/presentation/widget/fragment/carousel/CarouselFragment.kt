package velrato.android.common.presentation.widget.fragment.carousel

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import velrato.virtuagym.client.android.databinding.FragmentCarouselBinding

/**
 * Pages through short texts behind the access form: page i shows listOne[i] as title, listTwo[i]
 * as subtitle and listThree[i] as footnote (a String or a string resource id each). While
 * interaction is enabled the pages turn by themselves every [AUTO_SCROLL_INTERVAL] ms.
 */
open class CarouselFragment : Fragment() {

    var listOne: List<Any> = ArrayList()
    var listTwo: List<Any> = ArrayList()
    var listThree: List<Any> = ArrayList()

    /** Whether the user may swipe the pages; read when the view is created. */
    var pagingEnabled = true

    /** Off while a form covers the carousel: the pages then neither turn nor react to touch. */
    var isInteractionEnabled = true

    val binding: FragmentCarouselBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentCarouselBinding.inflate(layoutInflater)
    }

    var autoScrollTimer: CountDownTimer = createAutoScrollTimer()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = listOne.size

            override fun getItem(position: Int): Fragment = AccessTextFragment().apply {
                title = textAt(listOne, position)
                subtitle = textAt(listTwo, position)
                footnote = textAt(listThree, position)
            }
        }
        binding.viewPager.setPagingEnabled(pagingEnabled)
    }

    override fun onResume() {
        super.onResume()
        if (isInteractionEnabled) {
            resumeAutoScroll()
        }
    }

    override fun onPause() {
        super.onPause()
        autoScrollTimer.cancel()
    }

    /** Starts turning the pages again, from a full interval. */
    fun resumeAutoScroll() {
        autoScrollTimer.cancel()
        autoScrollTimer = createAutoScrollTimer().also { it.start() }
    }

    private fun createAutoScrollTimer(): CountDownTimer = object : CountDownTimer(Long.MAX_VALUE, AUTO_SCROLL_INTERVAL) {
        private var started = false

        override fun onTick(millisUntilFinished: Long) {
            // The first tick comes at once; only the later ones turn a page.
            if (!started) {
                started = true
                return
            }
            val count = binding.viewPager.adapter?.count ?: 0
            if (isInteractionEnabled && count > 1) {
                binding.viewPager.setCurrentItem((binding.viewPager.currentItem + 1) % count, true)
            }
        }

        override fun onFinish() = Unit
    }

    private fun textAt(list: List<Any>, position: Int): String = when (val item = list.getOrNull(position)) {
        null -> ""
        is Int -> getString(item)
        else -> item.toString()
    }

    companion object {
        const val AUTO_SCROLL_INTERVAL = 5000L
    }
}
