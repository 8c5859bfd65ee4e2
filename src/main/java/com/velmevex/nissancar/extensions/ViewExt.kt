package com.velmevex.nissancar.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

/** Scrolls the tab strip so that the tab at index sits in the middle. */
fun TabLayout.centerOnTab(index: Int) {
    val tabView = (getChildAt(0) as? ViewGroup)?.getChildAt(index) ?: return
    post { smoothScrollTo(tabView.left - (width - tabView.width) / 2, 0) }
}

fun Context.copyTextToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
}
