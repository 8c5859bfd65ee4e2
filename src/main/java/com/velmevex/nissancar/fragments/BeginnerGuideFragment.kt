/*
 * Runs a four-page walkthrough in a ViewPager2, each page's title and tip taken from pages by
 * position. A page-change callback keeps the next button's label in step with the current page,
 * and both the next button and the close icon leave through the hosting MainActivity.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentBeginnerGuideBinding
import com.velmevex.nissancar.databinding.ItemBeginnerGuideBinding

/**
 * 初次教學: one page per tab of the app. "下一步" turns the page; on the last page it, like the close
 * icon, leaves the guide.
 */
class BeginnerGuideFragment : BaseFragment() {

    private var _binding: FragmentBeginnerGuideBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    /** Title and tip of each page. */
    private val pages = listOf(
        "首頁" to "查看會員點數、優惠券與購物金，左右滑動切換您的愛車",
        "服務" to "預約保養維修、查詢保固與紅利",
        "探索" to "認識車款、最新消息與活動",
        "會員" to "推薦碼、我的愛車、常見問題與聯絡我們",
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBeginnerGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails with ClassCastException if the host is any other activity.
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("初次教學", TAG)

        binding.viewPager.adapter = PageAdapter()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // pages.size - 1 is the last index, 3 with four pages; only there does the label
                // switch to 開始使用.
                binding.textNext.text = if (position == pages.size - 1) "開始使用" else "下一步"
            }
        })
        binding.buttonNext.setOnClickListener {
            // On the last page, index 3, next becomes 4, which is not below pages.size, so the
            // guide closes instead of paging past the end.
            val next = binding.viewPager.currentItem + 1
            if (next < pages.size) binding.viewPager.currentItem = next else activity.popToPrevious()
        }
        binding.iconClose.setOnClickListener { activity.popToPrevious() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private inner class PageAdapter : RecyclerView.Adapter<PageAdapter.PageHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            PageHolder(ItemBeginnerGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            holder.binding.textTitle.text = pages[position].first
            holder.binding.textTips.text = pages[position].second
            // Every page shows the same drawable; only the texts vary by position.
            holder.binding.imagePhoto.setImageResource(R.drawable.img_beginner_guide)
        }

        /**
         * The page count comes from pages, so adding an entry adds a page and moves the last-page
         * checks with it.
         */
        override fun getItemCount() = pages.size

        inner class PageHolder(val binding: ItemBeginnerGuideBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
