/*
 * Shows the category "1" notifications as a list, with an empty-data image in place of the list
 * when there are none. The observers are registered once per view, but the load itself runs in
 * onResumeAndForeground. That makes the list refresh whenever this tab is brought back while in
 * front, as set by MessageFragment's page callback. Tapping a row logs the id and pushes
 * MessageDetailFragment for it.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.MessageAdapter
import com.velmevex.nissancar.databinding.FragmentMessageActBinding
import com.velmevex.nissancar.models.GetNotificationsModel
import com.velmevex.nissancar.viewmodels.GetNotificationsViewModel

/** The activity messages tab of MessageFragment: notifications of category 1, open to everyone. */
class MessageActFragment : BaseTabFragment() {

    override fun isNeedLogin() = false

    private var _binding: FragmentMessageActBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    private val getNotificationsViewModel by lazy { ViewModelProvider(this)[GetNotificationsViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMessageActBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity() as MainActivity
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Starts in the empty state until the first response decides between list and image.
        binding.recyclerView.visibility = View.GONE
        binding.imageEmptyData.visibility = View.VISIBLE

        getNotificationsViewModel.responseData.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            // A null result or null notification list gives an empty list, which shows the empty
            // image below.
            val list = response.result?.notification ?: arrayListOf()
            binding.recyclerView.adapter = MessageAdapter(list, object : MessageAdapter.OnItemClickListener {
                override fun onItemClick(item: GetNotificationsModel.Notification, position: Int) {
                    activity.firebaseAnalyticsEvent("點擊活動訊息", item.id.toString())
                    // The detail screen gets the notification id as text and the tab's title.
                    activity.pushView(MessageDetailFragment.newInstance(item.id.toString(), "活動訊息"))
                }
            })
            binding.recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.imageEmptyData.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        getNotificationsViewModel.error.observe(viewLifecycleOwner) { response ->
            activity.hideLoading()
            showErrorDialog(response)
        }
    }

    /**
     * Each call shows loading and reloads the list; the observers set up in onViewCreated handle
     * both outcomes.
     */
    override fun onResumeAndForeground() {
        super.onResumeAndForeground()
        activity.showLoading()
        getNotificationsViewModel.runApi("1")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
