/*
 * Shows the detail of one dashboard indicator light: its image, name and text. newInstance stores
 * the Indicator as a Parcelable argument under ARG_ITEM, onCreate reads it back, and onViewCreated
 * fills the views from it. On API 33 and above onCreate uses the typed getParcelable, and on older
 * versions the deprecated untyped one. With no argument, item stays null and the views keep their
 * layout defaults.
 */
package com.velmevex.nissancar.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentDashboardLightDetailBinding
import com.velmevex.nissancar.models.GetDashboardIconsModel

class DashboardLightDetailFragment: BaseFragment() {

    override fun isNeedLogin(): Boolean {
        return needLogin
    }

    private var _binding: FragmentDashboardLightDetailBinding? = null
    private val binding get() = _binding!!

    private lateinit var mainActivity: MainActivity

    /**
     * False, so this screen is reachable without logging in.
     */
    private var needLogin = false

    /**
     * Stays null until onCreate reads the arguments, and remains null if the fragment was not
     * built through newInstance.
     */
    private var item: GetDashboardIconsModel.Indicator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDashboardLightDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // TIRAMISU is API 33, where the class-typed getParcelable overload replaced the
            // untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                item = it.getParcelable(ARG_ITEM, GetDashboardIconsModel.Indicator::class.java)
            } else {
                @Suppress("DEPRECATION")
                item = it.getParcelable(ARG_ITEM)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mainActivity = requireActivity() as MainActivity

        // 标题栏 返回
        binding.buttonToolbarBack.setOnClickListener {
            mainActivity.popToPrevious()
        }

        mainActivity.firebaseAnalyticsScreen("儀表燈號-內頁", this.getTAG())

        item?.let {
            // Only an exactly empty string hides the image; a null picUrl is not equal to "" and
            // so takes the Glide branch.
            if(it.picUrl == "") {
                binding.imagePhoto.visibility = View.GONE
            } else {
                Glide
                    .with(requireContext())
                    .load(it.picUrl)
                    .placeholder(R.drawable.default_image_not_found)
                    .into(binding.imagePhoto)
            }

            // A null name leaves the title empty rather than showing the text "null".
            binding.textTitle.text = it.name ?: ""
            // toString() keeps only the text: tags are removed and entities decoded, so
            // "<b>Oil</b> &amp; water" becomes "Oil & water".
            binding.textContent.text = HtmlCompat.fromHtml(it.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_ITEM = "item"

        /**
         * The Indicator is passed through arguments rather than a constructor so that it survives
         * the framework recreating the fragment, which onCreate then reads back.
         */
        fun newInstance(item: GetDashboardIconsModel.Indicator): DashboardLightDetailFragment {
            val fragment = DashboardLightDetailFragment()
            val args = Bundle()
            args.putParcelable(ARG_ITEM, item)
            fragment.arguments = args
            return fragment
        }
    }

}
