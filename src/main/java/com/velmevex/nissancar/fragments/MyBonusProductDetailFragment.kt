/*
 * Shows the detail page for one redeemable bonus product. newInstance stores the product in the
 * arguments bundle as a Parcelable under ARG_ITEMS, onCreate reads it back into item, and
 * onViewCreated fills the title, content, points text and photo from it. The view binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.velmevex.nissancar.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.databinding.FragmentMyBonusProductDetailBinding
import com.velmevex.nissancar.models.GetVehicleBonusRedeemableModel

class MyBonusProductDetailFragment : BaseFragment() {

    private val isNeedLogin = true
    override fun isNeedLogin(): Boolean {
        return isNeedLogin
    }

    private var _binding: FragmentMyBonusProductDetailBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity

    private var item: GetVehicleBonusRedeemableModel.Product? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are absent when the fragment was not built through newInstance, and item then
        // stays null.
        arguments?.let {
            val items = when {
                // From API 33 the typed getParcelable overload is used, and older releases use the
                // deprecated untyped call.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> it.getParcelable(ARG_ITEMS, GetVehicleBonusRedeemableModel.Product::class.java)
                else -> it.getParcelable(ARG_ITEMS)
            }
            item = items
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyBonusProductDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        activity.firebaseAnalyticsScreen("紅利精品詳情",TAG)

        binding.buttonToolbarBack.setOnClickListener {
            activity.popToPrevious()
        }

        // popToPrevious is requested but the method goes on, and the safe calls below let the view
        // setup run on a null item without throwing.
        if (item == null) {
            activity.popToPrevious()
        }

        binding.textTitle.text = item?.name
        binding.textContent.text = item?.text
        // Shown on two lines, the bonus description then the pwc description, so "100 points" and
        // "or 50 dollars" give "100 points\nor 50 dollars".
        binding.textPoints.text = "${item?.bonusDescription}\n${item?.pwcDescription}"
        Glide.with(this)
            .load(item?.thumbUrl)
            .placeholder(R.drawable.default_image_not_found)
            .into(binding.imagePhoto)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so that the binding getter, which throws on null, fails instead of reaching
        // a destroyed view.
        _binding = null
    }

    //region -- SingleInstance --
    companion object {
        private const val ARG_ITEMS = "item"
        fun newInstance(items: GetVehicleBonusRedeemableModel.Product) = MyBonusProductDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_ITEMS, items)
            }
        }
    }
    //endregion
}
