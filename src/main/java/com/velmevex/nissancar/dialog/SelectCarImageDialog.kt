/*
 * Shows a themed dialog for choosing a car image and reports the result through DialogCallback.
 * newInstance puts the items, title, default selection, confirm label and cancelable flag in the
 * arguments Bundle and attaches the callback. onCreate copies these into fields, onCreateView
 * inflates the binding, and onViewCreated logs a screen view, sets the confirm label and wires
 * both buttons. Confirm passes the current selection to onConfirmed. The cancel button, or a
 * cancel by back press or outside touch, calls onCancelled.
 */
package com.velmevex.nissancar.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.DialogSelectCarImageBinding
import com.velmevex.nissancar.models.GetVehicleImageListModel

class SelectCarImageDialog : DialogFragment() {
    /**
     * The simple class name, sent as the analytics screen class in onViewCreated.
     */
    protected val TAG = this.javaClass.simpleName

    /**
     * These key names must match the literal strings that newInstance writes, or onCreate reads
     * back null or false.
     */
    private val ARG_TITLE = "title"
    private val ARG_ITEMS = "items"
    private val ARG_SELECT_DEFAULT = "select_default"
    private val ARG_CONFIRM_TEXT = "confirm_text"
    private val ARG_IS_CANCELABLE = "is_cancelable"

    private var dialogTitle: String? = null
    private var dialogItems: ArrayList<GetVehicleImageListModel.CarImage>? = null
    private var dialogSelectedDefault: String? = null
    private var dialogConfirmText: String? = null

    private var _binding: DialogSelectCarImageBinding? = null
    /**
     * The !! throws if this is read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Only newInstance sets this, and it is kept on this instance rather than in the arguments
     * Bundle. Every use goes through ?., so with a null callback the buttons only close the
     * dialog.
     */
    private var callback: DialogCallback? = null

    /**
     * This is the value handed to onConfirmed. onCreate sets it to the default selection, or "".
     */
    private var selected: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogSelectCarImageBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the non-cancelable default. The argument read below overrides it, so it holds
        // only when arguments is null.
        setCancelable(false)
        arguments?.let {
            // API 33 and above use the typed overload, and older versions use the deprecated
            // untyped one. Either returns null when the key is absent.
            dialogItems = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(ARG_ITEMS, GetVehicleImageListModel.CarImage::class.java)
            } else {
                @Suppress("DEPRECATION", "UNCHECKED_CAST")
                it.getParcelableArrayList<GetVehicleImageListModel.CarImage>(ARG_ITEMS)
            }
            dialogTitle = it.getString(ARG_TITLE)
            dialogSelectedDefault = it.getString(ARG_SELECT_DEFAULT)
            selected = dialogSelectedDefault ?: ""
            dialogConfirmText = it.getString(ARG_CONFIRM_TEXT)
            // A missing key reads as false.
            setCancelable(it.getBoolean(ARG_IS_CANCELABLE))
        }
        setStyle(STYLE_NORMAL, R.style.MyCustomDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "車輛圖片")
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, TAG)
        }
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        binding.textConfirm.text = dialogConfirmText

        // dismiss() does not trigger onCancel, so each button fires exactly one callback.
        binding.buttonConfirm.setOnClickListener {
            callback?.onConfirmed(selected)
            this.dismiss()
        }
        binding.buttonCancel.setOnClickListener {
            callback?.onCancelled()
            this.dismiss()
        }
    }

    /**
     * Runs for back-press or outside-touch cancels, which happen only when the cancelable flag was
     * true.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCancelled()
    }


    interface DialogCallback {
        fun onConfirmed(select: String)
        fun onCancelled()
    }

    companion object {
        fun newInstance(
            items: List<GetVehicleImageListModel.CarImage>,
            title: String,
            selectDefault: String,
            onCallback: DialogCallback? = null,
            confirmText: String = "確定",
            isCancelable: Boolean = false
        ): SelectCarImageDialog {
            val args = Bundle()
            args.putString("title", title)
            // ArrayList(items) copies the list into the ArrayList type that putParcelableArrayList
            // requires.
            args.putParcelableArrayList("items", ArrayList(items))
            args.putString("select_default", selectDefault)
            args.putString("confirm_text", confirmText)
            args.putBoolean("is_cancelable", isCancelable)

            val dialog = SelectCarImageDialog()
            if (onCallback != null) dialog.callback = onCallback
            dialog.arguments = args
            return dialog
        }
    }
}
