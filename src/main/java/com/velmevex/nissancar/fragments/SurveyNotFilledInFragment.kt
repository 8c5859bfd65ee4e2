/*
 * Lists the surveys not yet filled in, using the GetSurveyListViewModel owned by the parent
 * fragment. Responses whose responseStatus is 0 go to setData. setData switches between the list
 * and an empty image, then installs an adapter whose click handler checks quota, targeting and
 * login before opening a survey in a WebViewFragment. setData also opens the survey matching the
 * id argument automatically when the same checks pass, then clears id. Errors only show the empty
 * image.
 */
package com.velmevex.nissancar.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velmevex.nissancar.app
import com.velmevex.nissancar.activities.MainActivity
import com.velmevex.nissancar.adapter.SurveyAdapter
import com.velmevex.nissancar.databinding.FragmentSurveyNotFilledInBinding
import com.velmevex.nissancar.extensions.bindArgument
import com.velmevex.nissancar.models.GetSurveyListModel
import com.velmevex.nissancar.viewmodels.GetSurveyListViewModel

class SurveyNotFilledInFragment : BaseFragment() {

    private var _binding: FragmentSurveyNotFilledInBinding? = null
    private val binding get() = _binding!!
    private lateinit var activity: MainActivity
    private val isNeedLogin: Boolean = false

    override fun isNeedLogin(): Boolean = isNeedLogin
    /**
     * Empty by default; setData clears it after an automatic open.
     */
    private var id by bindArgument<String>("id", "")


    /**
     * Throws if this fragment is not hosted as a child; under SurveyFragment it shares the
     * parent's instance.
     */
    protected val getSurveyListViewModel by lazy { ViewModelProvider(requireParentFragment())[GetSurveyListViewModel::class.java] }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSurveyNotFilledInBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity() as MainActivity

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Every response to status 0 rebuilds the list; the filled-in tab's are its own. A
        // response whose result or surveys is null makes the !! throw.
        getSurveyListViewModel.responseData.observe(viewLifecycleOwner) { model ->
            if (getSurveyListViewModel.responseStatus != 0) return@observe
            setData(model.result?.surveys!!)
        }

        // The parent shows the error dialog; this page only switches to the empty image.
        getSurveyListViewModel.error.observe(viewLifecycleOwner) {
            binding.recyclerView.visibility = View.GONE
            binding.imageEmptyData.visibility = View.VISIBLE
        }

    }

    /**
     * Builds a new adapter on every call, so each reload replaces the list.
     */
    fun setData(surveys: ArrayList<GetSurveyListModel.Survey>) {
        if (surveys.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.imageEmptyData.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.imageEmptyData.visibility = View.GONE
        }
        binding.recyclerView.adapter = SurveyAdapter(surveys, false, object : SurveyAdapter.OnItemClickListener {
            override fun onItemClick(item: GetSurveyListModel.Survey, position: Int) {
                // Logged before any check, so blocked taps are counted too; a null id is logged as
                // "".
                activity.firebaseAnalyticsEvent("填寫問卷", item.id ?: "")
                // Checks run in order: quota, then targeting, then login. A null remainRewardCount
                // or isTarget does not block, and a null needLogin does not require login.
                if (item.remainRewardCount != 0) {
                    if (item.isTarget == false) {
                        showMessageDialog("目前無法填寫！", "")
                    } else {
                        if (item.needLogin == true && !app.isLogin()) {
                            showMessageDialog("請先登入後填寫", "")
                        } else {
                            activity.pushView(WebViewFragment.instance("問卷填寫", item.url.toString()))
                        }
                    }
                } else {
                    showMessageDialog("本問卷已達回收上限故提前關閉", "")
                }
            }
        })

        // Uses the first survey whose id matches.
        val first = surveys.firstOrNull { it.id == id }
        // Applies the same gates as the click handler, but silently, with no message.
        if (first == null || first.remainRewardCount == 0 || first.isTarget == false ||
            (first.needLogin == true && !app.isLogin())) {
            return
        }
        activity.pushView(WebViewFragment.instance("問卷填寫", first.url.toString()))
        // Clearing id keeps later responses, such as the onResume reload, from opening the survey
        // again.
        id=""
    }

    companion object {
        fun instance(id: String): SurveyNotFilledInFragment {
            val fragment = SurveyNotFilledInFragment()
            fragment.id = id
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
