/*
 * Shows a club's banners in a paged list row that moves to the next banner every five seconds and
 * wraps back to the first. Binding turns each banner into a fragment whose arguments carry the
 * banner as Gson JSON, hands those fragments to the pager adapter, then restarts the ticker. The
 * ticker's subscription lives in the view holder and follows the row's attach state, stopping on
 * detach and starting again on attach. The pager adapter uses the injected activity's fragment
 * manager.
 */
package velrato.android.virtuagym.presentation.screen.home.custom.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.extensions.subscribeOnNext
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.custom.model.CustomHomeScreenBannerItem
import velrato.virtuagym.client.android.databinding.ViewHolderClubBannersBinding
import rx.Observable
import rx.Subscription
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CustomHomeScreenItemBannerDelegateAdapter : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewHolderClubBannersBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        with(holder as ViewHolder) {
            this.item = item as CustomHomeScreenBannerItem
            // A fresh fragment list is built on every bind, so the pager never mixes banners from
            // a previously bound item.
            val fragments = ArrayList<Fragment>()
            this.item.banners.forEach { banner ->
                fragments.add(ClubBannerItemFragment().apply {
                    val bundle = Bundle()
                    // Each fragment gets its banner only as JSON under "extra_item_json".
                    bundle.putString("extra_item_json", Gson().toJson(banner))
                    arguments = bundle
                })
            }
            adapter.fragments = fragments
            adapter.notifyDataSetChanged()
            // Read by the ticker to know where to wrap; with three banners the pages go 0, 1, 2,
            // 0.
            pageCount = item.banners.size
            // True when there is no subscription or it is still running, so any ticker from an
            // earlier bind is stopped before a new one starts and two timers never advance the
            // same pager.
            if (playerSubscription?.isUnsubscribed != true) {
                playerSubscription?.unsubscribe()
            }
            startTicker()
        }
    }

    companion object

    inner class ViewHolder(
        val binding: ViewHolderClubBannersBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @Inject lateinit var activity: AppCompatActivity
        lateinit var adapter: ClubBannerAdapter
        lateinit var item: CustomHomeScreenBannerItem
        var playerSubscription: Subscription? = null
        var currentPage: Int = 0
        var pageCount: Int = 0

        init {
            // Injection must run before the adapter is built, because the adapter reads the
            // injected activity's fragment manager.
            Injector.viewComponent(itemView).inject(this)
            adapter = ClubBannerAdapter(activity.supportFragmentManager)
            binding.bannersPager.adapter = adapter
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Starts a ticker only when none exists or the last one was stopped, so
                    // attaching right after a bind does not add a second timer.
                    if (playerSubscription?.isUnsubscribed != false) {
                        startTicker()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    playerSubscription?.unsubscribe()
                }
            })
        }

        fun startTicker() {
            // Moves the pager to the next banner every five seconds
            playerSubscription = Observable
                .interval(5000, TimeUnit.MILLISECONDS)
                .applySchedulers()
                .subscribeOnNext {
                    // Wraps to the first page after the last; with pageCount 0 the condition is
                    // false and the page stays 0.
                    currentPage = if (currentPage + 1 < pageCount) currentPage + 1 else 0
                    binding.bannersPager.currentItem = currentPage
                }
        }
    }
}
