/*
 * Shows a confirm dialog whose title, message, button texts, button layout and cancelable flag
 * travel through the fragment arguments, while the callback is kept only in a field set by
 * newInstance. onCreate reads the arguments back and onCreateView inflates the binding.
 * onViewCreated then fills in the texts, chooses which button group and buttons show for the type,
 * and wires the clicks. Each button runs the callback and then dismisses; a back press or an
 * outside tap goes through onCancel instead.
 */
package com.velmevex.nissancar.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velmevex.nissancar.R
import com.velmevex.nissancar.databinding.DialogGeneralBinding

class GeneralDialog : DialogFragment() {
    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_CONFIRM_TEXT = "confirm_text"
        private const val ARG_CANCEL_TEXT = "cancel_text"
        private const val ARG_TYPE = "type"
        private const val ARG_IS_CANCELABLE = "is_cancelable"

        // 創建一個新的實例，並將標題和訊息作為參數
        /**
         * Creates a new GeneralDialog instance with the specified configuration.
         *
         * @param type The button layout type to display. Use [TYPE.SINGLE_SHORT] for a single button
         * with 76dp side margins, [TYPE.SINGLE_LONG] for a single button without extra margins, [TYPE.DOUBLE_VERTICAL]
         * for two vertically arranged buttons, or [TYPE.DOUBLE_HORIZONTAL] for two horizontally arranged
         * buttons. Defaults to [TYPE.SINGLE_SHORT].
         * @param title The dialog's title text.
         * @param message The main message content displayed in the dialog.
         * @param onCallback Optional callback to handle user interactions (confirm/cancel actions).
         * @param confirmText Text for the primary/confirm button. Defaults to "確定".
         * @param cancelText Text for the secondary/cancel button. Defaults to "取消".
         * @param isCancelable Whether the dialog can be dismissed by tapping outside or pressing back button.
         * @return A configured GeneralDialog instance ready to be shown.
         */
        fun newInstance(
            type: TYPE = TYPE.SINGLE_SHORT,
            title: String,
            message: String,
            onCallback: DialogCallback? = null,
            confirmText: String = "確定",
            cancelText: String = "取消",
            isCancelable: Boolean = false
        ): GeneralDialog {
            // Only strings and a boolean go into the Bundle. The type is stored by its enum name
            // and turned back with valueOf in onCreate, so renaming an enum constant breaks
            // restoring a dialog created under the old name.
            val args = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_CONFIRM_TEXT, confirmText)
                putString(ARG_CANCEL_TEXT, cancelText)
                putString(ARG_TYPE, type.name)
                putBoolean(ARG_IS_CANCELABLE, isCancelable)
            }
            return GeneralDialog().apply {
                // A null onCallback leaves callback null, which onViewCreated treats as a
                // one-button dialog whatever the type.
                if (onCallback != null) {
                    callback = onCallback
                }
                arguments = args
            }
        }
    }

    /**
     * As a fun interface it can be passed as a lambda, which becomes onConfirmed; onCancelled does
     * nothing unless overridden.
     */
    fun interface DialogCallback {
        fun onConfirmed()
        fun onCancelled() {}
    }

    // 儲存回呼引用
    private var callback: DialogCallback? = null

    private var _binding: DialogGeneralBinding? = null

    /**
     * Valid only after onCreateView has set _binding; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!

    private var dialogTitle: String? = null
    private var dialogMessage: String? = null
    private var dialogConfirmText: String? = null
    private var dialogCancelText: String? = null
    private var type: TYPE = TYPE.SINGLE_SHORT

    enum class TYPE {
        SINGLE_SHORT,
        SINGLE_LONG,
        DOUBLE_VERTICAL,
        DOUBLE_HORIZONTAL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 從參數中獲取標題和訊息
        isCancelable = false

        // isCancelable is first set to false, so a dialog without arguments cannot be dismissed by
        // back or an outside tap; with arguments, the stored flag replaces it. A missing type
        // falls back to SINGLE_SHORT, but an unknown name makes valueOf throw.
        arguments?.let {
            dialogTitle = it.getString(ARG_TITLE)
            dialogMessage = it.getString(ARG_MESSAGE)
            dialogConfirmText = it.getString(ARG_CONFIRM_TEXT)
            dialogCancelText = it.getString(ARG_CANCEL_TEXT)
            type = TYPE.valueOf(it.getString(ARG_TYPE) ?: TYPE.SINGLE_SHORT.name)
            isCancelable = it.getBoolean(ARG_IS_CANCELABLE)
        }
        // setStyle must run here, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.MyCustomDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogGeneralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textTitle.text = dialogTitle
        // Only an empty string hides the title or the message; a null one leaves the view shown
        // with no text.
        if (dialogTitle == "") binding.textTitle.visibility = View.GONE

        binding.textMessage.text = dialogMessage
        if (dialogMessage == "") binding.textMessage.visibility = View.GONE

        binding.textConfirm.text = dialogConfirmText
        binding.textCancel.text = dialogCancelText

        // Both the horizontal and the vertical button texts are set, because the group that shows
        // is decided below.
        binding.textConfirmVertical.text = dialogConfirmText
        binding.textCancelVertical.text = dialogCancelText

        val layoutParams =
            binding.buttonConfirm.layoutParams as ViewGroup.MarginLayoutParams
        // For example, SINGLE_SHORT on a screen with density 2.0 gives 76 × 2 = 152 px margins on
        // each side of the confirm button, narrowing it, while SINGLE_LONG keeps the inflated
        // margins. Both single types hide the cancel button and the divider. The DOUBLE types only
        // swap which button group is visible.
        if (type == TYPE.SINGLE_SHORT) {
            val marginPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                76f,
                resources.displayMetrics
            ).toInt()
            layoutParams.apply {
                marginStart = marginPx
                marginEnd = marginPx
            }
            binding.buttonConfirm.layoutParams = layoutParams

            binding.buttonCancel.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else if (type == TYPE.SINGLE_LONG) {
            binding.buttonCancel.visibility = View.GONE
            binding.divider.visibility = View.GONE
        } else if (type == TYPE.DOUBLE_VERTICAL) {
            binding.layoutButtonVertical.visibility = View.VISIBLE
            binding.layoutButton.visibility = View.GONE
        } else if (type == TYPE.DOUBLE_HORIZONTAL) {
            binding.layoutButtonVertical.visibility = View.GONE
            binding.layoutButton.visibility = View.VISIBLE
        }

        // Clicks are wired only on the group the type shows: the vertical buttons for
        // DOUBLE_VERTICAL, and the horizontal ones for every other type.
        if (type == TYPE.DOUBLE_VERTICAL) {
            if (callback != null) {
                binding.buttonConfirmVertical.setOnClickListener {
                    callback?.onConfirmed()
                    dismiss()
                }
                binding.buttonCancelVertical.setOnClickListener {
                    callback?.onCancelled()
                    dismiss()
                }
            } else {
                binding.buttonCancelVertical.visibility = View.GONE
                binding.buttonConfirmVertical.setOnClickListener {
                    dismiss()
                }
            }
        } else {
            if (callback != null) {
                binding.buttonConfirm.setOnClickListener {
                    callback?.onConfirmed()
                    dismiss()
                }
                binding.buttonCancel.setOnClickListener {
                    callback?.onCancelled()
                    dismiss()
                }
            } else {
                // With no callback, the cancel button and divider are hidden, and confirm only
                // dismisses.
                binding.buttonCancel.visibility = View.GONE
                binding.divider.visibility = View.GONE
                binding.buttonConfirm.setOnClickListener {
                    dismiss()
                }
            }
        }
    }

    /**
     * A back press or an outside tap, when cancelable, lands here and reports onCancelled. Button
     * taps call dismiss, which does not pass through onCancel, so each path reports once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        callback?.onCancelled()
    }
}
