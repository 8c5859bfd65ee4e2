/*
 * Asks the user for one line of text in a themed dialog and returns it through DialogCallback.
 * newInstance stores the title, message, hint, prefill, confirm label and cancelable flag in the
 * arguments Bundle. onCreate copies them into fields before onCreateView inflates the binding, and
 * onViewCreated fills the views and wires the buttons. Confirm reports the field's current text.
 * The cancel button, or a back or outside cancel, reports onCancelled.
 */
package com.velmevex.nissancar.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.DialogSingleInputBinding

class SingleInputDialog : DialogFragment() {
    /**
     * These keys must match the literal strings that newInstance writes.
     */
    private val ARG_TITLE = "title"
    private val ARG_MESSAGE = "message"
    private val ARG_INPUT_HITS = "input_hits"
    private val ARG_INPUT_DEFAULT = "input_default"
    private val ARG_CONFIRM_TEXT = "confirm_text"
    private val ARG_IS_CANCELABLE = "is_cancelable"

    private var dialogTitle: String? = null
    private var dialogMessage: String? = null
    private var dialogInputHits: String? = null
    private var dialogInputDefault: String? = null
    private var dialogConfirmText: String? = null

    private var _binding: DialogSingleInputBinding? = null
    private val binding get() = _binding!!

    /**
     * Only newInstance sets this, and it is not stored in the Bundle.
     */
    private var callback: DialogCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            dialogTitle = it.getString(ARG_TITLE)
            dialogMessage = it.getString(ARG_MESSAGE)
            dialogInputHits = it.getString(ARG_INPUT_HITS)
            dialogInputDefault = it.getString(ARG_INPUT_DEFAULT)
            dialogConfirmText = it.getString(ARG_CONFIRM_TEXT)
        }
        // getBoolean returns false for a missing key, and the elvis covers null arguments. The
        // dialog is therefore non-cancelable unless newInstance was given true.
        setCancelable(arguments?.getBoolean(ARG_IS_CANCELABLE) ?: false)
        setStyle(STYLE_NORMAL, R.style.MyCustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogSingleInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textTitle.text = dialogTitle
        // Only an empty string hides the title. A null title, as when arguments are missing,
        // leaves an empty but visible view.
        if (dialogTitle == "") {
            binding.textTitle.visibility = View.GONE
        }
        binding.textMessage.text = dialogMessage
        // message defaults to "" in newInstance, so leaving it out hides this view.
        if (dialogMessage == "") {
            binding.textMessage.visibility = View.GONE
        }
        // The field starts with the default text and shows the hint only while it is empty.
        binding.editInputValue.setText(dialogInputDefault)
        binding.editInputValue.hint = dialogInputHits

        binding.textConfirm.text = dialogConfirmText

        binding.buttonConfirm.setOnClickListener {
            // The field is read at click time, so the user's edits are returned rather than
            // inputDefault. dismiss() does not trigger onCancel.
            callback?.onConfirmed(binding.editInputValue.text.toString())
            this.dismiss()
        }
        binding.buttonCancel.setOnClickListener {
            callback?.onCancelled()
            this.dismiss()
        }
    }

    /**
     * Reached only when the dialog is cancelable, for example by back press or an outside touch.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCancelled()
    }


    interface DialogCallback {
        fun onConfirmed(input: String)
        fun onCancelled()
    }

    companion object {
        fun newInstance(
            title: String,
            message: String = "",
            inputHits: String,
            inputDefault: String,
            onCallback: DialogCallback? = null,
            confirmText: String = "確定",
            isCancelable: Boolean = false
        ): SingleInputDialog {
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            args.putString("input_hits", inputHits)
            args.putString("input_default", inputDefault)
            args.putString("confirm_text", confirmText)
            args.putBoolean("is_cancelable", isCancelable)

            val dialog = SingleInputDialog()
            if (onCallback != null) dialog.callback = onCallback
            dialog.arguments = args
            return dialog
        }
    }
}
