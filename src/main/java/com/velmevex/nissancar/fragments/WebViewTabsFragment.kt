/*
 * Shows a titled screen with a tab strip above one shared WebView, where each tab matches by index
 * an entry in `items` and selecting it loads that entry's URL or inline HTML. `instance` packs the
 * title and list into arguments, `onCreate` reads them back, and `onViewCreated` builds the tabs
 * from them. The tab listener is attached before any tab is added, so TabLayout's automatic
 * selection of the first added tab loads `items[0]` and bolds its label. After that, only user
 * selection changes the page.
 */
package com.velmevex.nissancar.fragments

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.FragmentWebviewTabsBinding
import kotlinx.parcelize.Parcelize

class WebViewTabsFragment : BaseFragment() {

    private var _binding: FragmentWebviewTabsBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; reading it outside that window
     * throws, because `_binding` is null.
     */
    private val binding get() = _binding!!

    private var title: String? = null
    private var items: ArrayList<WebData>? = null

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_ITEMS = "items"

        /**
         * The list is stored as a parcelable list, which is why `WebData` must be `Parcelable`.
         */
        fun instance(title: String, items: ArrayList<WebData>): WebViewTabsFragment {
            val fragment = WebViewTabsFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putParcelableArrayList(ARG_ITEMS, items)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * `url` is read when `type` is URL, and `htmlContent` is read when it is HTML.
     */
    @Parcelize
    data class WebData(
        var title: String,
        var type: TYPE,
        var url: String? = null,
        var htmlContent: String? = null
    ) : Parcelable

    enum class TYPE {
        URL, HTML
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(ARG_TITLE)

            // API 33 and later use the typed getter. Older versions use the untyped one and keep
            // only `WebData` elements.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                items = it.getParcelableArrayList(ARG_ITEMS, WebData::class.java)
            } else {
                items = it.getParcelableArrayList<WebData>(ARG_ITEMS)?.filterIsInstance<WebData>() as ArrayList<WebData>?
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWebviewTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonToolbarBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.textToolbarTitle.text = title

        binding.myWebView.webViewClient = WebViewClient()
        binding.myWebView.settings.javaScriptEnabled = true

        binding.tabLayoutMenu.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to position 0.
                val position = tab?.position ?: 0

                val textView = tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                textView?.typeface = Typeface.DEFAULT_BOLD

                // `getOrNull` means a tab index with no matching item loads nothing.
                items?.getOrNull(position)
                    ?.let {
                        if (it.type == TYPE.URL) {
                            binding.myWebView.loadUrl(it.url.toString())
                        } else {
                            // Passing a null base URL means relative links in the HTML have no
                            // base. `trimIndent` strips the common leading indentation first.
                            binding.myWebView.loadDataWithBaseURL(
                                null,
                                it.htmlContent.toString().trimIndent(),
                                "text/html",
                                "utf-8",
                                null
                            )
                        }
                    }


            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(R.id.tab_item_text)
                textView?.typeface = Typeface.DEFAULT
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // Bolds index 0 up front to match the tab that gets selected first. `onTabSelected` and
        // `onTabUnselected` keep the bolding in step after that.
        items?.forEachIndexed { index, data ->
            val tab = binding.tabLayoutMenu.newTab() // Create a new Tab
            // This layout must contain `tab_item_text`; otherwise the safe calls skip setting the
            // label and typeface.
            tab.setCustomView(R.layout.textview_my_bonus_tab)

            val textView = tab.customView?.findViewById<TextView>(R.id.tab_item_text)
            textView?.text = data.title
            if (index == 0) textView?.typeface = Typeface.DEFAULT_BOLD
            else textView?.typeface = Typeface.DEFAULT


            binding.tabLayoutMenu.addTab(tab)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references, since the fragment can outlive its view.
        _binding = null
    }
}
