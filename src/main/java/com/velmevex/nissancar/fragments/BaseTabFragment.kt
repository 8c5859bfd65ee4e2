package com.velmevex.nissancar.fragments

/**
 * A page of a ViewPager2 (a bottom tab or an inner tab). The pager marks which page is in front;
 * onPageSelected runs when a page comes to the front (at its next resume if it was not resumed
 * yet) and onResumeAndForeground whenever it is both resumed and in front.
 */
abstract class BaseTabFragment : BaseFragment() {
    private var isForeground = false
    private var isPageSelectedPending = false

    fun setFragmentInForegroundStatus(isForeground: Boolean) {
        val cameToFront = isForeground && !this.isForeground
        this.isForeground = isForeground
        if (!cameToFront) return
        if (isResumed) {
            onPageSelected()
            onResumeAndForeground()
        } else {
            isPageSelectedPending = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isForeground) return
        if (isPageSelectedPending) {
            isPageSelectedPending = false
            onPageSelected()
        }
        onResumeAndForeground()
    }

    open fun onResumeAndForeground() {}

    open fun onPageSelected() {}
}
