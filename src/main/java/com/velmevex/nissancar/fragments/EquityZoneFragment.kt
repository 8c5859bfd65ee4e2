/*
 * Builds a fixed, sectioned menu of links and shows it in a RecyclerView through
 * EquityZoneAdapter. onViewCreated assembles one list in display order. Header items carry
 * TYPE.HEADER and no listener, while each tappable row carries its own OnItemClickListener that
 * pushes a new fragment onto MainActivity when tapped. Most rows look up a URL by a fixed key in
 * app.configs?.staticWebview at tap time. They then open a WebViewFragment titled with the row's
 * name, or call showMessageDialog and push nothing when the key is absent; one row builds a
 * two-tab WebViewTabsFragment and two rows push native fragments with no lookup.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.EquityZoneAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentEquityZoneBinding

/**
 * Must be hosted by MainActivity, because onViewCreated casts its host to that type and would
 * throw ClassCastException under any other activity.
 */
class EquityZoneFragment : BaseFragment() {

    /**
     * Backing field for the view binding, non-null only from onCreateView until onDestroyView
     * clears it, so the fragment does not keep the view tree after its view is gone.
     */
    private var _binding: FragmentEquityZoneBinding? = null
    /**
     * Answers false to BaseFragment's login query for this screen.
     */
    override fun isNeedLogin(): Boolean = false
    /**
     * Assigned in onViewCreated before any row listener is created, and every listener reads it at
     * tap time. Inside this class it shadows Fragment's own activity property.
     */
    private lateinit var activity: MainActivity
    /**
     * Non-null accessor over _binding that throws NullPointerException before onCreateView or
     * after onDestroyView, so it may only be read while the view exists.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        _binding = FragmentEquityZoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Wires the toolbar and builds the whole menu on every view creation, so returning after the
     * view was destroyed rebuilds the list from scratch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        // Reports the screen under a fixed title and TAG each time the view is created.
        activity.firebaseAnalyticsScreen("權益專區", TAG)

        // Back goes through MainActivity's own stack via popToPrevious rather than anything local
        // to this fragment.
        binding.buttonToolbarBack.setOnClickListener {
            activity.popToPrevious()
        }


        // Display order equals insertion order, and positions count headers too. There are 22
        // entries in all, 4 headers and 18 tappable rows, so the last row sits at position 21.
        val items = arrayListOf<EquityZoneAdapter.Item>()
        // Position 0 opens MapResourcesFragment directly with no configuration lookup, so it never
        // reaches the missing-URL dialog; the item and position arguments are ignored.
        items.add(
            EquityZoneAdapter.Item(
                name = "圖資更新",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        activity.pushView(
                            MapResourcesFragment()
                        )
                    }
                })
        )
        // Position 1 follows the same direct pattern, pushing a fresh RepairCallMessageFragment on
        // every tap.
        items.add(
            EquityZoneAdapter.Item(
                name = "召修訊息",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        activity.pushView(
                            RepairCallMessageFragment()
                        )
                    }
                })
        )


        // Position 2 is the first section header, built with TYPE.HEADER and no listener; the
        // tappable rows rely on the Item default type.
        items.add(
            EquityZoneAdapter.Item(
                type = EquityZoneAdapter.TYPE.HEADER,
                name = "車主權益"
            )
        )
        // Position 3 sets the pattern every single-page row below repeats. On each tap it re-reads
        // its key from configs, stops with a dialog if the key is missing, and otherwise pushes a
        // WebViewFragment whose title is the same text as the row.
        items.add(
            EquityZoneAdapter.Item(
                name = "準時定保CAR輕鬆",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        // Read at tap time rather than when the list is built, so a configs object
                        // that arrives or changes after this screen opened is still used. Either
                        // app.configs or staticWebview may be null, and the ?. chain turns both
                        // cases into a null url.
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("car-easy")
                        // Example: with configs loaded but no "car-easy" entry in staticWebview,
                        // url is null, the dialog is shown and the method returns with the stack
                        // unchanged. A present value whose text form is empty takes the same path.
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        // The value is passed as its toString() text, so the fragment receives a
                        // string whatever type staticWebview holds. The title is a separate
                        // literal that has to be kept in step with the row name by hand.
                        val webviewFragment = WebViewFragment.instance(
                            "準時定保CAR輕鬆",
                            url.toString()
                        )
                        // A new WebViewFragment is created per tap, so two taps push two pages.
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )
        // Position 4 uses key "cheaper-to-repair" with the same flow as position 3.
        items.add(
            EquityZoneAdapter.Item(
                name = "越修越便宜",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("cheaper-to-repair")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "越修越便宜",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )
        // Position 5 uses key "card".
        items.add(
            EquityZoneAdapter.Item(
                name = "感心悠遊聯名卡",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("card")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "感心悠遊聯名卡",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )
        // Position 6 uses key "bonus-rules" and is the last row of the first section.
        items.add(
            EquityZoneAdapter.Item(
                name = "紅利積點規則",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("bonus-rules")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "紅利積點規則",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )

        // Position 7 is the second section header.
        items.add(
            EquityZoneAdapter.Item(
                type = EquityZoneAdapter.TYPE.HEADER,
                name = "愛車服務"
            )
        )
        // Position 8 is the only row that opens WebViewTabsFragment instead of a single page.
        items.add(
            EquityZoneAdapter.Item(
                name = "定期保養",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        // Unlike the single-page rows, this row opens a tabbed page. Tabs show in
                        // the order they are added: "maintenance" first, then "maintenance-set".
                        // If either key is missing, an error dialog is shown and nothing is
                        // pushed.
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        // Both keys must resolve before any tab is built, so one missing key
                        // blocks the whole page rather than opening it with a single tab.
                        if (staticWebView?.get("maintenance") == null || staticWebView?.get("maintenance-set") == null) {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        // Each WebData pairs a tab title and TYPE.URL with the key's value
                        // converted to text.
                        val urls = arrayListOf<WebViewTabsFragment.WebData>()
                        urls.add(
                            WebViewTabsFragment.WebData(
                                "定期保養必要性",
                                WebViewTabsFragment.TYPE.URL,
                                staticWebView?.get("maintenance").toString()
                            )
                        )
                        urls.add(
                            WebViewTabsFragment.WebData(
                                "定期保養套餐",
                                WebViewTabsFragment.TYPE.URL,
                                staticWebView?.get("maintenance-set").toString()
                            )
                        )
                        // The tabbed page takes the row's name as its title and the two-entry list
                        // built above.
                        val webViewTabsFragment =
                            WebViewTabsFragment.instance(
                                "定期保養",
                                urls
                            )
                        activity.pushView(
                            webViewTabsFragment
                        )
                    }
                })
        )
        // Position 9 uses key "car-spa", and its title literal matches the row name.
        items.add(
            EquityZoneAdapter.Item(
                name = "CARSPA",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("car-spa")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "CARSPA",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )
        // Position 10 uses key "beating-coating".
        items.add(
            EquityZoneAdapter.Item(
                name = "鈑金與烤漆",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("beating-coating")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "鈑金與烤漆",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )

        // Position 11 is the third section header.
        items.add(
            EquityZoneAdapter.Item(
                type = EquityZoneAdapter.TYPE.HEADER,
                name = "保險與保固"
            )
        )
        // Position 12 uses key "68", which is a plain string key rather than a number.
        items.add(
            EquityZoneAdapter.Item(
                name = "68無限延長保固",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("68")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "68無限延長保固",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )
        // Position 13 uses key "6615".
        items.add(
            EquityZoneAdapter.Item(
                name = "6615延長保固",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("6615")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "6615延長保固",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )
        // Position 14 uses key "warranty".
        items.add(
            EquityZoneAdapter.Item(
                name = "新車保固",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("warranty")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "新車保固",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )
        // Position 15 uses key "insurance", and the next four rows use keys that begin with
        // "insurance-".
        items.add(
            EquityZoneAdapter.Item(
                name = "汽車險的種類",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("insurance")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "汽車險的種類",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )
        // Position 16 uses key "insurance-renewal".
        items.add(
            EquityZoneAdapter.Item(
                name = "續保服務",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("insurance-renewal")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "續保服務",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )
        // Position 17 uses key "insurance-accident".
        items.add(
            EquityZoneAdapter.Item(
                name = "事故處理",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("insurance-accident")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "事故處理",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )
        // Position 18 uses key "insurance-claim".
        items.add(
            EquityZoneAdapter.Item(
                name = "理賠申請",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("insurance-claim")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "理賠申請",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )
        // Position 19 uses key "insurance-advantages" and is the last row of its section.
        items.add(
            EquityZoneAdapter.Item(
                name = "原廠投保優點",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("insurance-advantages")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "原廠投保優點",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )

        // Position 20 is the fourth and final section header.
        items.add(
            EquityZoneAdapter.Item(
                type = EquityZoneAdapter.TYPE.HEADER,
                name = "疑難排解"
            )
        )
        // Position 21 uses key "trouble-shooting" and is the final entry in the list.
        items.add(
            EquityZoneAdapter.Item(
                name = "簡易故障排除",
                listener = object : EquityZoneAdapter.OnItemClickListener {
                    override fun onItemClick(item: EquityZoneAdapter.Item, position: Int) {
                        val model = app.configs
                        val staticWebView = model?.staticWebview
                        val url = staticWebView?.get("trouble-shooting")
                        if (url == null || url.toString() == "") {
                            showMessageDialog("找不到網址", "")
                            return
                        }
                        val webviewFragment = WebViewFragment.instance(
                            "簡易故障排除",
                            url.toString()
                        )
                        activity.pushView(
                            webviewFragment
                        )
                    }
                })
        )


        // A LinearLayoutManager in its default vertical orientation lays the entries out top to
        // bottom in list order.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter receives the fully built list once, and nothing is added to it afterwards,
        // so no change notification is needed.
        binding.recyclerView.adapter = EquityZoneAdapter(items)

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so any later read through binding throws instead of reaching a
        // destroyed view; the next onCreateView inflates a fresh binding.
        _binding = null
    }

    companion object {
        /**
         * No-argument factory that returns the same thing as the constructor, with no Bundle
         * arguments set.
         */
        fun instance() = EquityZoneFragment()
    }

}
