/*
 * Every value shown is a property delegated to bindArgument. newInstance sets each one once, and
 * onViewCreated reads them all to fill the view. The body shows bodyText, or content when bodyText
 * is empty. The event date line is hidden when it is empty, and the whole button row is hidden
 * when no link is given. The picture loads through Glide, with a placeholder image.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentGeneralDetailBinding
import com.velmevex.nissancar.extensions.bindArgument

/**
 * One news item or offer in full: its picture, date, title and text, and a button for each of
 * its links (sign up, explore more, download), shown only when the link is given. With
 * isWebView the links open in the app's web view, otherwise in the browser.
 */
class GeneralDetailFragment : BaseFragment() {
    private var _binding: FragmentGeneralDetailBinding? = null
    private val binding get() = _binding!!

    private var type: String by bindArgument("type", "")
    private var date: String by bindArgument("date", "")
    private var title: String by bindArgument("title", "")
    private var eventDate: String by bindArgument("eventDate", "")
    private var isWebView: Boolean by bindArgument("isWebView", false)
    private var imgUrl: String by bindArgument("imgUrl", "")
    private var content: String by bindArgument("content", "")
    private var bodyText: String by bindArgument("bodyText", "")
    private var registrationUrl: String by bindArgument("registrationUrl", "")
    private var exploreMoreUrl: String by bindArgument("exploreMoreUrl", "")
    private var flashDownloadUrl: String by bindArgument("flashDownloadUrl", "")

    companion object {
        fun newInstance(
            type: String, date: String, title: String, eventDate: String, isWebView: Boolean, imgUrl: String,
            content: String, bodyText: String, registrationUrl: String, exploreMoreUrl: String, flashDownloadUrl: String
        ) = GeneralDetailFragment().also {
            // Each value is assigned through its delegate inside also, before the fragment is
            // returned and shown.
            it.type = type
            it.date = date
            it.title = title
            it.eventDate = eventDate
            it.isWebView = isWebView
            it.imgUrl = imgUrl
            it.content = content
            it.bodyText = bodyText
            it.registrationUrl = registrationUrl
            it.exploreMoreUrl = exploreMoreUrl
            it.flashDownloadUrl = flashDownloadUrl
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGeneralDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as MainActivity
        binding.buttonToolbarBack.setOnClickListener { activity.popToPrevious() }
        // The type string itself becomes the toolbar title.
        binding.textToolbarTitle.text = type
        binding.textDate.text = date
        binding.textTitle.text = title
        binding.textTips.text = eventDate
        binding.textTips.isVisible = eventDate.isNotEmpty()
        // ifEmpty: a non-empty bodyText always wins, and content is shown only when bodyText is
        // "".
        binding.textContent.text = bodyText.ifEmpty { content }
        Glide.with(this).load(imgUrl).placeholder(R.drawable.default_image_not_found).into(binding.imagePhoto)

        // Pairing each button with its URL lets one loop set both the visibility and the click
        // action for all three.
        val links = listOf(
            binding.buttonJoin to registrationUrl,
            binding.buttonMore to exploreMoreUrl,
            binding.buttonDownlaod to flashDownloadUrl
        )
        for ((button, url) in links) {
            button.isVisible = url.isNotEmpty()
            button.setOnClickListener {
                // isWebView is read at click time. The web view gets the item's title as its page
                // title, together with the URL of the button tapped.
                if (isWebView) activity.pushView(WebViewFragment.instance(title, url)) else openBrowser(url)
            }
        }
        // With only exploreMoreUrl given, one button and the row are visible; with all three URLs
        // empty, the row is hidden.
        binding.layoutButton.isVisible = links.any { it.second.isNotEmpty() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
