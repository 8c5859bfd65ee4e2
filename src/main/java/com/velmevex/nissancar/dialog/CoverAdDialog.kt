/*
 * The ad list travels through the arguments and is read back in onCreate. index, the position of
 * the ad on screen, is plain state shared by showAd and both click listeners. The binding lives
 * only between onCreateView and onDestroyView.
 */
package com.velmevex.nissancar.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.DialogCoverAdBinding
import com.velmevex.nissancar.models.DialogInfoModel

/**
 * Shows the cover ads one after another: closing one shows the next, and a tap on the picture
 * hands that ad to DialogCallback. Arguments come from newInstance, and the callback is set
 * directly on the instance (as in SelectCarImageDialog).
 */
class CoverAdDialog : DialogFragment() {

    private var _binding: DialogCoverAdBinding? = null
    private val binding get() = _binding!!
    private var callback: DialogCallback? = null
    private var datas: List<DialogInfoModel.Data> = listOf()
    private var index = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getParcelableArrayList, older releases the deprecated
        // untyped one; missing arguments or key give an empty list, not null.
        datas = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("datas", DialogInfoModel.Data::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList("datas")
        }) ?: listOf()
        setStyle(STYLE_NORMAL, R.style.MyCustomDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogCoverAdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showAd()
        binding.imageAd.setOnClickListener {
            // Reports the ad at index, then closes the dialog, so no later ads are shown after a
            // tap.
            callback?.onItemClick(datas[index])
            dismiss()
        }
        binding.buttonClose.setOnClickListener {
            // Advance, then compare: with three ads, closes move index 0 to 1 and 1 to 2, showing
            // each; the third makes it 3, not below 3, so the dialog dismisses.
            index++
            if (index < datas.size) showAd() else dismiss()
        }
    }

    private fun showAd() {
        // getOrNull keeps an out-of-range index from throwing; Glide then receives a null model.
        Glide.with(this).load(datas.getOrNull(index)?.imgUrl).into(binding.imageAd)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    interface DialogCallback {
        fun onItemClick(data: DialogInfoModel.Data)
    }

    companion object {
        fun newInstance(datas: List<DialogInfoModel.Data>, onCallback: DialogCallback? = null): CoverAdDialog {
            val dialog = CoverAdDialog()
            dialog.callback = onCallback
            // Copied into an ArrayList because putParcelableArrayList accepts only that type.
            dialog.arguments = Bundle().apply { putParcelableArrayList("datas", ArrayList(datas)) }
            return dialog
        }
    }
}
