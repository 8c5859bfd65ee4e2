/*
 * Shows a themed dialog that presents a piece of text the user can copy, and reports actions
 * through DialogCallback. newInstance stores the title, message, text, confirm label and
 * cancelable flag in the arguments Bundle. onCreate copies them into fields, onCreateView inflates
 * the binding, and onViewCreated logs a screen view, fills the views and wires three buttons. The
 * copy button only hands the text to onCopy and keeps the dialog open, while confirm and cancel
 * also dismiss it.
 */
package com.velmevex.nissancar.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.DialogTextCopyBinding

class TextCopyDialog : DialogFragment() {
    /**
     * The simple class name, used as the analytics screen class.
     */
    protected val TAG = this.javaClass.simpleName
    /**
     * These keys must match the literal strings that newInstance writes.
     */
    private val ARG_TITLE = "title"
    private val ARG_MESSAGE = "message"
    private val ARG_COPY_TEXT = "copy_text"
    private val ARG_CONFIRM_TEXT = "confirm_text"
    private val ARG_IS_CANCELABLE = "is_cancelable"

    private var dialogTitle: String? = null
    private var dialogMessage: String? = null
    private var dialogCopyText: String? = null
    private var dialogConfirmText: String? = null

    private var _binding: DialogTextCopyBinding? = null
    private val binding get() = _binding!!
    /**
     * Only newInstance sets this, and it is not kept in the Bundle. With a null callback, each
     * button just dismisses the dialog or does nothing.
     */
    private var callback: DialogCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dialogTitle = it.getString(ARG_TITLE)
            dialogMessage = it.getString(ARG_MESSAGE)
            dialogCopyText = it.getString(ARG_COPY_TEXT)
            dialogConfirmText = it.getString(ARG_CONFIRM_TEXT)
        }
        // The dialog is non-cancelable unless the argument is true. A missing key and null
        // arguments both give false.
        setCancelable(arguments?.getBoolean(ARG_IS_CANCELABLE) ?: false)
        setStyle(STYLE_NORMAL, R.style.MyCustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogTextCopyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs a screen_view each time the view is created, with a fixed screen name and this
        // class's simple name.
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, "推薦碼")
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, TAG)
        }
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)

        binding.textTitle.text = dialogTitle
        // Only "" hides the title or message. A null value leaves the view visible and empty.
        if (dialogTitle == "") {
            binding.textTitle.visibility = View.GONE
        }
        binding.textMessage.text = dialogMessage
        if (dialogMessage == "") {
            binding.textMessage.visibility = View.GONE
        }
        binding.textValue.text = dialogCopyText

        binding.textConfirm.text = dialogConfirmText

        binding.buttonCopy.setOnClickListener {
            // There is no dismiss here, so the user can copy more than once. If dialogCopyText
            // were null, Kotlin's nullable toString() would pass the text "null".
            callback?.onCopy(dialogCopyText.toString())
        }
        binding.buttonConfirm.setOnClickListener {
            callback?.onConfirmed(dialogCopyText.toString())
            this.dismiss()
        }
        binding.buttonCancel.setOnClickListener {
            callback?.onCancelled()
            this.dismiss()
        }
    }

    /**
     * Reached only for back-press or outside cancels while the dialog is cancelable. Button
     * dismissals do not come here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCancelled()
    }


    interface DialogCallback {
        fun onConfirmed(text: String)

        fun onCopy(text: String)
        fun onCancelled()
    }

    companion object {
        fun newInstance(
            title: String,
            message: String = "",
            copyText: String = "",
            onCallback: DialogCallback? = null,
            confirmText: String = "確定",
            isCancelable: Boolean = false
        ): TextCopyDialog {
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putString("copy_text", copyText)
            args.putString("confirm_text", confirmText)
            args.putBoolean("is_cancelable", isCancelable)

            val dialog = TextCopyDialog()
            if (onCallback != null) dialog.callback = onCallback
            dialog.arguments = args
            return dialog
        }
    }
}
