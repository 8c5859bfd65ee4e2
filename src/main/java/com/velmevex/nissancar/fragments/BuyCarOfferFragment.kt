/*
 * Lists the discount-news offers and opens a chosen one in a WebView. onViewCreated sets up the
 * observers, shows the loading indicator and starts the request. The response observer hides the
 * indicator, rebuilds the list, opens the deep-linked item if one matches, and then clears the id.
 * Row taps and the deep link both go through open, which picks an outside URL or the item's HTML
 * content. The binding is only valid between onCreateView and onDestroyView.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.FragmentBuyCarOfferBinding
import com.velmevex.nissancar.databinding.ItemBuyCarOfferBinding
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.models.GetDiscountNewsModel
import com.velmevex.nissancar.viewmodels.GetDiscountNewsViewModel

/**
 * Offers (misc/getDiscountNews); an item opens its page.
 * instance(id) opens the item with that id once the list has loaded (deep link).
 */
class BuyCarOfferFragment : BaseFragment() {

    override fun isNeedLogin() = false

    private var _binding: FragmentBuyCarOfferBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated; any earlier use throws because it is lateinit.
     */
    private lateinit var activity: MainActivity
    /**
     * An empty string means there is no deep link. It is matched against the string form of sNo,
     * so an sNo of 42 matches "42".
     */
    private var id = ""
    /**
     * Lazily created and scoped to this fragment through ViewModelProvider(this).
     */
    private val viewModel by lazy { ViewModelProvider(this)[GetDiscountNewsViewModel::class.java] }

    companion object {
        fun instance(id: String): BuyCarOfferFragment = BuyCarOfferFragment().apply { this.id = id }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBuyCarOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("購車優惠", TAG)
        binding.textToolbarTitle.text = "購車優惠"
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        viewModel.getResponseData().observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // A null result or a null news list becomes an empty list, which gives an empty
            // RecyclerView.
            val items = ArrayList(response.result?.news ?: arrayListOf())
            // Each response installs a new adapter that replaces the previous rows.
            binding.recyclerView.adapter = NewsAdapter(items)
            // Opened once; a later reload does not open it again.
            items.firstOrNull { "${it.sNo}" == id }?.let { open(it) }
            // The id is cleared whether or not it matched, so an id missing from the list is
            // dropped.
            id = ""
        }
        viewModel.getError().observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }
        // The loading indicator goes up before the call, and both the success and error observers
        // take it down.
        activity.showLoading()
        viewModel.runApi()
    }

    /** An item with an outside page opens that page, else its own content. */
    private fun open(item: GetDiscountNewsModel.New) {
        // An empty extUrl counts as absent, so the item falls through to its HTML content.
        if (!item.extUrl.isNullOrEmpty()) {
            activity.pushView(WebViewFragment.instance(item.title ?: "", item.extUrl ?: ""))
        } else {
            // A null content opens an empty HTML page under the item's title.
            activity.pushView(WebViewFragment.instance(item.title ?: "", htmlContent = item.content ?: "", type = WebViewFragment.TYPE.HTML))
        }
    }

    /** The rows: photo, title and date; a tap opens the item. */
    inner class NewsAdapter(private val items: List<GetDiscountNewsModel.New>) : RecyclerView.Adapter<NewsAdapter.Holder>() {
        inner class Holder(val item: ItemBuyCarOfferBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemBuyCarOfferBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val news = items[position]
            holder.item.textTitle.text = news.title
            // Shows the first ten characters of dispDate through safeSubstring; a null date leaves
            // the text null.
            holder.item.textDate.text = news.dispDate?.safeSubstring(0, 10)
            Glide.with(holder.itemView.context).load(news.thumbUrl)
                .placeholder(R.drawable.default_image_not_found).into(holder.item.imagePhoto)
            // Uses the same open path as the deep link.
            holder.item.root.setOnClickListener { open(news) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive while the fragment lives on.
        _binding = null
    }
}
