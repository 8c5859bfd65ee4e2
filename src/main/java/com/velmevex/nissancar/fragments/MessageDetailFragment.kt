/*
 * Shows the detail page of one notification. onCreate reads the id from the arguments.
 * onViewCreated returns to the previous page if the id is empty; otherwise it shows loading, calls
 * runApi and observes responseData and error, and both observers hide loading. A response fills
 * the texts and the photo, turns the sections into header and cell rows for
 * PersonalMessageAdapter, and shows up to three buttons whose taps go through buttonClick. The
 * binding is only valid between onCreateView and onDestroyView.
 */
package com.velmevex.nissancar.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.PersonalMessageAdapter
import com.velmevex.nissancar.databinding.FragmentMessageDetailBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.extensions.copyTextToClipboard
import com.velmevex.nissancar.extensions.safeSubstring
import com.velmevex.nissancar.getApp
import com.velmevex.nissancar.viewmodels.GetNotificationByIdViewModel

class MessageDetailFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null binding accessor below
     * throws if it is read outside that span.
     */
    private var _binding: FragmentMessageDetailBinding? = null
    override fun isNeedLogin(): Boolean = false
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated before any listener exists, so buttonClick and the observers can
     * rely on it.
     */
    private lateinit var activity: MainActivity

    /**
     * Scoped to this fragment through ViewModelProvider(this), and created lazily on first use in
     * onViewCreated.
     */
    protected val getNotificationByIdViewModel: GetNotificationByIdViewModel by lazy {
        ViewModelProvider(this)[GetNotificationByIdViewModel::class.java]
    }

    /** Kept in the arguments (id under ARG_ID), so a page the system recreates still has them. */
    private var id by bindArgument("")
    private var title by bindArgument("")

    companion object {
        private const val ARG_ID = "id"
        /** id and title go into the arguments, which onCreate reads id back from. */
        fun newInstance(id: String = "", title: String) = MessageDetailFragment().apply {
            this.id = id
            this.title = title
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reads the id back from the bundle under ARG_ID, overwriting whatever the delegate
            // held.
            id = it.getString(ARG_ID).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentMessageDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host must be MainActivity, otherwise this cast throws.
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("訊息中心詳情", TAG)

        binding.buttonToolbarBack.setOnClickListener {
            activity.popToPrevious()
        }

        binding.textToolbarTitle.text = title
        // All three buttons start hidden; the response handler shows only as many as the server
        // sends.
        binding.button1.visibility = View.GONE
        binding.button2.visibility = View.GONE
        binding.button3.visibility = View.GONE

        // With no id there is nothing to fetch, so return before registering observers or calling
        // runApi.
        if (id == "") {
            activity.popToPrevious()
            return
        } else {
            binding.recyclerViewPersonalMessage.layoutManager =
                LinearLayoutManager(requireContext())

            activity.showLoading()
            // The request starts before the observers are added, but a LiveData observer still
            // receives the latest value once it becomes active, so a fast reply is not lost.
            getNotificationByIdViewModel.runApi(id)

            getNotificationByIdViewModel.responseData.observe(viewLifecycleOwner) { response ->
                activity.hideLoading()
                binding.textTitle.text = response.result?.notification?.title
                // Only the first ten characters of send_time are shown; a null notification or
                // send_time sets the text to null.
                binding.textDate.text = response.result?.notification?.send_time?.safeSubstring(0, 10)
                binding.textTips.text = response.result?.notification?.subtitle

                binding.imagePhoto.let { imageView ->
                    OneShotPreDrawListener.add(imageView) {
                        val width = binding.imagePhoto.width
                        // A zero width skips loading entirely, leaving the photo as laid out.
                        if (width > 0) {
                            // Decodes as RGB_565 (2 bytes per pixel instead of 4) and with AT_MOST
                            // downsampling, bounded by the view width and a height of 3000, to
                            // limit bitmap memory.
                            Glide.with(imageView)
                                .asBitmap()
                                .load(response.result?.notification?.image)
                                .disallowHardwareConfig()
                                .format(DecodeFormat.PREFER_RGB_565)
                                .downsample(DownsampleStrategy.AT_MOST)
                                .placeholder(R.drawable.default_image_not_found)
                                .override(width, 3000)
                                .into(object : CustomTarget<Bitmap>() {
                                    // For example, a view width of 1080 and a decoded bitmap of
                                    // 1080x720 give h = 1080 / 1080 × 720 = 720 pixels.
                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        // Scale the view height to keep the bitmap's aspect ratio at full width
                                        val h = (width.toFloat() / resource.width * resource.height).toInt()
                                        // Assigning layoutParams again, not only mutating it,
                                        // makes the view request a new layout with the new height.
                                        imageView.layoutParams =
                                            imageView.layoutParams.apply { height = h }
                                        binding.imagePhoto.setImageBitmap(resource)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                })
                        }
                    }
                }

                binding.textContent.text = response.result?.notification?.content

                // A missing sections list gives an empty adapter rather than a crash.
                val dataList = response.result?.notification?.sections ?: ArrayList()
                val itemList = ArrayList<PersonalMessageAdapter.Item>()
                for (item in dataList) {
                    // A section is skipped unless it has both data and a non-empty sort list; sort
                    // decides which keys appear and in what order.
                    val data = item.data ?: continue
                    val keys = item.sort ?: continue
                    if (keys.isEmpty()) continue
                    // A missing section title gives a header with empty text rather than dropping
                    // the header.
                    val title = item.title ?: ""
                    itemList.add(PersonalMessageAdapter.Item(PersonalMessageAdapter.TYPE.HEADER, title, ""))
                    for (key in keys) {
                        // Keys listed in sort but absent from data, or mapped to "", add no cell.
                        // For example, sort ["a","b"] with data {"a":"1","b":""} yields one header
                        // and one cell for a.
                        val value = data[key] ?: continue
                        if (value == "") continue
                        itemList.add(PersonalMessageAdapter.Item(PersonalMessageAdapter.TYPE.CELL, key, value))
                    }
                    // Drop a header that got no cells
                    if (itemList.last().type != PersonalMessageAdapter.TYPE.CELL) {
                        // last() cannot fail here, because a header was added earlier in this
                        // iteration.
                        itemList.removeAt(itemList.size - 1)
                    }
                }
                // A new adapter is set on each response, replacing the rows from any earlier one.
                binding.recyclerViewPersonalMessage.adapter =
                    PersonalMessageAdapter(itemList, object : PersonalMessageAdapter.OnItemClickListener {
                        override fun onItemClick(item: PersonalMessageAdapter.Item, position: Int) {
                            // The tapped row's value is what gets copied, not its key.
                            requireContext().copyTextToClipboard(item.value)
                            Toast.makeText(requireContext(), "文字已複製", Toast.LENGTH_SHORT).show()
                        }
                    })

                // Only counts of 1, 2 or 3 are handled; an empty list or more than three entries
                // leaves every button hidden.
                val buttons = response.result?.notification?.buttons ?: ArrayList()
                if (buttons.size == 3) {
                    val btn1 = buttons[0]
                    binding.textBtn1.text = btn1.text
                    binding.button1.visibility = View.VISIBLE
                    binding.button1.setOnClickListener {
                        // needLogin must be exactly true to require login, so a null value lets
                        // the tap through; a guest sees the dialog and buttonClick is not called.
                        if (btn1.needLogin == true && !getApp().isLogin) {
                            showMessageDialog("請先登入會員帳號", "")
                            return@setOnClickListener
                        }
                        buttonClick(btn1.method, btn1.link)
                    }

                    val btn2 = buttons[1]
                    binding.textBtn2.text = btn2.text
                    binding.button2.visibility = View.VISIBLE
                    binding.button2.setOnClickListener {
                        if (btn2.needLogin == true && !getApp().isLogin) {
                            showMessageDialog("請先登入會員帳號", "")
                            return@setOnClickListener
                        }
                        buttonClick(btn2.method, btn2.link)
                    }

                    val btn3 = buttons[2]
                    binding.textBtn3.text = btn3.text
                    binding.button3.visibility = View.VISIBLE
                    binding.button3.setOnClickListener {
                        if (btn3.needLogin == true && !getApp().isLogin) {
                            showMessageDialog("請先登入會員帳號", "")
                            return@setOnClickListener
                        }
                        buttonClick(btn3.method, btn3.link)
                    }
                } else if (buttons.size == 2) {
                    val btn1 = buttons[0]
                    binding.textBtn1.text = btn1.text
                    binding.button1.visibility = View.VISIBLE
                    binding.button1.setOnClickListener {
                        if (btn1.needLogin == true && !getApp().isLogin) {
                            showMessageDialog("請先登入會員帳號", "")
                            return@setOnClickListener
                        }
                        buttonClick(btn1.method, btn1.link)
                    }

                    val btn2 = buttons[1]
                    binding.textBtn2.text = btn2.text
                    binding.button2.visibility = View.VISIBLE
                    binding.button2.setOnClickListener {
                        if (btn2.needLogin == true && !getApp().isLogin) {
                            showMessageDialog("請先登入會員帳號", "")
                            return@setOnClickListener
                        }
                        buttonClick(btn2.method, btn2.link)
                    }
                } else if (buttons.size == 1){
                    val btn1 = buttons[0]
                    binding.textBtn1.text = btn1.text
                    binding.button1.visibility = View.VISIBLE
                    binding.button1.setOnClickListener {
                        if (btn1.needLogin == true && !getApp().isLogin) {
                            showMessageDialog("請先登入會員帳號", "")
                            return@setOnClickListener
                        }
                        buttonClick(btn1.method, btn1.link)
                    }
                }
            }

            getNotificationByIdViewModel.error.observe(viewLifecycleOwner) { response ->
                activity.hideLoading()
                showErrorDialog(response)
            }
        }
    }

    /**
     * type selects the navigation: 0 opens the in-app web view, 1 a custom tab, 3 the activity's
     * intent handler, 101 and 102 fixed pages that ignore url, and null or any other code the
     * external browser.
     */
    private fun buttonClick(type: Int?, url: String?) {
        when (type) {
            0 -> {
                activity.pushView(
                    WebViewFragment.instance("", url.toString())
                )
            }
            1 -> {
                openCustomTabsWebPage(url.toString())
            }
            // The link goes in as the data of an otherwise empty Intent, so handleIntent sees it
            // as if it came from outside.
            3 -> activity.handleIntent(Intent().apply { data = Uri.parse(url.toString()) })
            101 -> {
                activity.pushView(
                    EventRegistrationFragment.instance("")
                )
            }
            102 -> {
                activity.pushView(
                    SurveyFragment.instance("")
                )
            }
            else -> {
                openBrowser(url.toString())
            }
        }
    }

    /**
     * Drops the binding with the view; the fragment can outlive its view, and any later binding
     * access would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
