/*
 * Shows the signed-in user's personal notifications in a tab and routes each tapped item to a
 * screen chosen by its method code. Loading starts from onPageSelected or onResumeAndForeground,
 * and only when the app reports a login. Both use `activity`, which is assigned in onViewCreated,
 * so those callbacks must come after view creation. Marking notifications read through
 * runNotificationRead triggers a fresh list fetch. Every response or error hides the loading
 * indicator shown before the request.
 */
package com.velmevex.nissancar.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.MessageAdapter
import com.velmevex.nissancar.app
import com.velmevex.nissancar.databinding.FragmentMessagePersonalBinding
import com.velmevex.nissancar.models.GetNotificationsModel
import com.velmevex.nissancar.viewmodels.GetNotificationsViewModel
import com.velmevex.nissancar.viewmodels.SetNotificationReadViewModel

class MessagePersonalFragment: BaseTabFragment()
{
    companion object {
        fun instance(): MessagePersonalFragment {
            return MessagePersonalFragment()
        }
    }

    private var _binding: FragmentMessagePersonalBinding? = null
    lateinit var activity: MainActivity
    private val binding get() = _binding!!
    /**
     * Lazily created and scoped to the fragment, not its view. The same ViewModels therefore
     * survive view recreation, and new observers are attached each time onViewCreated runs.
     */
    protected val getNotificationsViewModel by lazy { ViewModelProvider(this)[GetNotificationsViewModel::class.java] }
    protected val setNotificationReadViewModel by lazy { ViewModelProvider(this)[SetNotificationReadViewModel::class.java] }
    /**
     * Never reassigned in this class, so isNeedLogin() always returns false.
     */
    private var isNeedLogin = false
    override fun isNeedLogin():Boolean {
        return isNeedLogin
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMessagePersonalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity() as MainActivity

        // The empty-state image shows until the first response arrives.
        binding.recyclerView.visibility = View.GONE
        binding.imageEmptyData.visibility = View.VISIBLE
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        getNotificationsViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // A null result or null notification field becomes an empty list. The adapter is
            // replaced on every response rather than updated.
            val notificationList = response.result?.notification ?: arrayListOf<GetNotificationsModel.Notification>()
            binding.recyclerView.adapter = MessageAdapter(notificationList, object : MessageAdapter.OnItemClickListener
            {
                override fun onItemClick(item: GetNotificationsModel.Notification, position: Int) {
                    activity.firebaseAnalyticsEvent("點擊推播訊息", item.id.toString())
                    val method = item.method
                    // A null link becomes an empty string and is passed unchanged to whichever
                    // branch runs.
                    val link = item.link.orEmpty()

                    // Codes 0–3 open the link in different ways, 101 and 102 open fixed screens,
                    // and any other value opens the message detail for the item's id.
                    when(method) {
                        0-> activity.pushView(WebViewFragment.instance("", link))
                        1-> openCustomTabsWebPage(link)
                        2-> openBrowser(link)
                        3-> activity.handleIntent(Intent().apply { data = Uri.parse(link) })
                        101-> activity.pushView(EventRegistrationFragment())
                        102-> activity.pushView(SurveyFragment())
                        else-> activity.pushView(MessageDetailFragment.newInstance(item.id.toString(), "個人訊息"))
                    }
                }
            })
            // Once a response arrives, the list and the empty image are shown in opposite states.
            if (notificationList.isNullOrEmpty()) {
                binding.recyclerView.visibility = View.GONE
                binding.imageEmptyData.visibility = View.VISIBLE
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.imageEmptyData.visibility = View.GONE
            }
        }
        // Hides the loading indicator shown in load().
        getNotificationsViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }

        // The reload does not call showLoading. The indicator shown by runNotificationRead is
        // hidden by the list response observer.
        setNotificationReadViewModel.responseData.observe(viewLifecycleOwner) {
            // Reload the list once notifications are marked as read
            getNotificationsViewModel.runApi("0")
        }
        // Hides the indicator shown by runNotificationRead when marking fails.
        setNotificationReadViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }
    }

    override fun onPageSelected() {
        super.onPageSelected()
        load()
    }

    private fun load() {
        // When not logged in, nothing is fetched and the views keep whatever state they last had.
        if (app.isLogin()) {
            activity.showLoading()
            getNotificationsViewModel.runApi("0")
        }
    }

    /**
     * Shows loading, which stays visible until the follow-up list response or an error from either
     * request.
     */
    fun runNotificationRead() {
        activity.showLoading()
        setNotificationReadViewModel.runApi()
    }

    /**
     * Refetches each time the fragment resumes in the foreground, as on page selection.
     */
    override fun onResumeAndForeground() {
        super.onResumeAndForeground()
        load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
