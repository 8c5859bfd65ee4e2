/*
 * Shows a swipeable pager of car images with a tab-style page indicator. newInstance packs the
 * image URL list and an optional see-more URL into the arguments, and onCreate copies them back
 * into fields. onViewCreated wraps each URL in a map for ExploreMoreAdapter, and a tap on any page
 * may open the see-more URL in a web view. An empty list makes the screen pop itself.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.tabs.TabLayoutMediator
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.ExploreMoreAdapter
import com.velmevex.nissancar.databinding.FragmentExploreMoreBinding

class ExploreMoreFragment : BaseFragment() {

    companion object {

        private const val ARG_ITEMS = "items"
        private const val ARG_SEE_MORE_URL = "seeMoreUrl"

        /**
         * The see-more URL may be null; the item list is stored as-is in the bundle and read back
         * in onCreate.
         */
        fun newInstance(items: ArrayList<String>, seeMoreUrl: String?): ExploreMoreFragment {
            val args = Bundle().apply {
                putStringArrayList(ARG_ITEMS, items)
                putString(ARG_SEE_MORE_URL, seeMoreUrl)
            }
            val fragment = ExploreMoreFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun isNeedLogin(): Boolean {
        return isNeedLogin
    }

    private var _binding: FragmentExploreMoreBinding? = null

    private val binding get() = _binding!!

    private lateinit var activity: MainActivity

    private var isNeedLogin: Boolean = false

    var seeMoreUrl: String? = null

    var items: ArrayList<String> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave an empty list, which later triggers the pop in onViewCreated.
        items = arguments?.getStringArrayList(ARG_ITEMS) ?: arrayListOf()
        seeMoreUrl = arguments?.getString(ARG_SEE_MORE_URL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExploreMoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("探索更多", getTAG())

        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }

        // No return follows the pop, so the code below still runs and attaches an adapter with no
        // pages.
        if (items.isEmpty()) {
            activity.popToPrevious()
        }


        // Each URL becomes a one-entry map under "imageUrl", so two URLs give two maps.
        val carsList: ArrayList<HashMap<String, Any>> = arrayListOf()
        for (carUrl in items) {
            val car = HashMap<String, Any>()
            car["imageUrl"] = carUrl
            carsList.add(car)
        }

        binding.viewPagerCars.adapter =
            ExploreMoreAdapter(carsList, object : ExploreMoreAdapter.OnItemClickListener {
                override fun onItemClick(item: HashMap<String, Any>, position: Int) {
                    // A null or empty URL skips the page.
                    if (!seeMoreUrl.isNullOrEmpty()) {
                        activity.firebaseAnalyticsEvent("開啟探索更多網址", "")
                        activity.pushView(
                            WebViewFragment.instance(
                                "探索更多",
                                seeMoreUrl ?: ""
                            )
                        )
                    }
                    // The toast appears on every tap, whether or not a web view was pushed.
                    Toast.makeText(context, "查看完整規格", Toast.LENGTH_SHORT).show()
                }
            })
        // Creates one indicator tab per pager page and links the two only once attach() is called;
        // with the tabs made non-clickable, the page changes only by swiping.
        TabLayoutMediator(binding.tabLayoutCarsIndicator, binding.viewPagerCars) { tab, position ->
            // make unClickable
            tab.view.isClickable = false
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding when the view is destroyed, as in the other fragments.
        _binding = null
    }
}
