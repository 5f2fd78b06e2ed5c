/*
 * Shows one vertical list that puts banner rows above course rows. Banners are fetched once in
 * initData, and courses are reloaded whenever a subject is set. Tapping the title asks
 * MainActivity to show the subject popup, and the activity reports the choice back through
 * onSecondKeMuChanged, which updates the title and requests courses. onResume runs the same
 * refresh using the activity's current subject. Both kinds of row open CourseDetailActivity with a
 * JSON string under the "courseDataJsonString" extra. The host is cast to MainActivity, so any
 * other host throws ClassCastException.
 */
package com.teldedor.hulizhuanye.view.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.teldedor.hulizhuanye.R
import com.teldedor.hulizhuanye.databinding.FragmentTabStudyBinding
import com.teldedor.hulizhuanye.entity.KeMuBean
import com.teldedor.hulizhuanye.network.NetworkRequestUtils
import com.teldedor.hulizhuanye.network.api.APIService
import com.teldedor.hulizhuanye.network.base.BaseObserver
import com.teldedor.hulizhuanye.network.entity.BannerBean
import com.teldedor.hulizhuanye.network.entity.KeMuCourseBean
import com.teldedor.hulizhuanye.network.entity.base.BaseBean
import com.teldedor.hulizhuanye.network.exception.HandleHttpException
import com.teldedor.hulizhuanye.utils.LogUtils
import com.teldedor.hulizhuanye.utils.PreferenceUtils
import com.teldedor.hulizhuanye.utils.toast
import com.teldedor.hulizhuanye.view.activity.CourseDetailActivity
import com.teldedor.hulizhuanye.view.activity.MainActivity
import com.teldedor.hulizhuanye.view.adapter.BannerAdapter
import com.teldedor.hulizhuanye.view.adapter.StudyCourseAdapter
import com.teldedor.hulizhuanye.view.base.BaseActivity
import com.teldedor.hulizhuanye.view.base.BaseFragment
import okhttp3.ResponseBody

/**
 * 学习页，顶部有科目切换的选项，切换科目时刷新课程列表
 */
class TabStudyFragment : BaseFragment<FragmentTabStudyBinding>(), MainActivity.IKeMuChangedListener {

    // banner adapter
    private lateinit var bannerAdapter: BannerAdapter

    // course adapter
    private lateinit var courseAdapter: StudyCourseAdapter

    // 课程类型，作为 classType 参数
    private var courseType = 0

    /**
     * Set from the chosen subject's typeCode, with a null typeCode stored as an empty string.
     */
    private var defaultKeMuTypeCode = ""

    override fun setLayoutViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentTabStudyBinding = FragmentTabStudyBinding.inflate(inflater, container, false)

    /**
     * Order matters: initRecyclerView must create bannerAdapter before initBanner starts the
     * request, because the success handler calls setList on that lateinit field.
     */
    override fun initData() {
        // recycler view model data init
        initRecyclerView()
        // load data
        initBanner()

        // 点击标题栏时，切换科目
        binding.rlTabStudyTitle.setOnClickListener(this)
    }

    /**
     * The fragment registered itself as the click listener in initData, so only the title row
     * reaches the branch below.
     */
    override fun onClick(v: View) {
        super.onClick(v)

        when (v.id) {
            R.id.rlTabStudyTitle -> {
                (requireActivity() as MainActivity).showKeMuPopup(binding.rlTabStudyTitle)
            }
        }
    }

    private fun initBanner() {
        // 获取BANNER

        getBanner()
    }

    // 初始化列表
    private fun initRecyclerView() {
        // 1.设置列表为垂直列表
        binding.rvTabStudy.layoutManager = LinearLayoutManager(requireContext())
        // 2.创建banner adapter
        bannerAdapter = BannerAdapter(R.layout.item_home_page_type_banner)
        // A banner passes its params string straight through as the detail JSON, while course rows
        // serialize the whole item.
        bannerAdapter.setBannerClickerListener(object : BannerAdapter.IBannerItemClickListener {
            override fun onClickBanner(bean: BannerBean) {
                context?.let {
                    val intent = Intent(it, CourseDetailActivity::class.java)
                    intent.putExtra("courseDataJsonString", bean.params)
                    startActivity(intent)
                }
            }
        })
        // 3.创建 course adapter
        courseAdapter = StudyCourseAdapter(R.layout.item_tab_study_course)

        // 设置列表适配器及点击事件
        binding.rvTabStudy.adapter = ConcatAdapter(bannerAdapter, courseAdapter)
        // Here i is a position inside courseAdapter's own data, not the merged list, because the
        // banner rows come first in the ConcatAdapter.
        courseAdapter.setOnItemClickListener { adapter, _, i ->
            adapter.data[i].let {
                // The item is re-serialized, so the detail page gets the same JSON shape as Gson
                // produces for KeMuCourseBean.
                skipToCourseDetailsPage(Gson().toJson(it))
            }
        }
    }

    /**
     * 跳转到课程详情页面
     *
     * @param course
     * 课程的信息转换成json 传到课程详情页面
     */
    fun skipToCourseDetailsPage(course: String) {
        // When the fragment is detached, context is null and the tap is ignored.
        context?.let {
            val intent = Intent(it, CourseDetailActivity::class.java)
            intent.putExtra("courseDataJsonString", course)
            startActivity(intent)
        }
    }

    /**
     * 按照缓存的科目加载课程列表
     */
    private fun getCourseList() {
        // courseType is never reassigned in this class, so classType is always sent as "0".
        val map = HashMap<String, String>()
        // 直接取缓存的科目
        val cacheKeMuCode = PreferenceUtils.getInstance().cacheKeMuCode
        // The subject code is read from the preference cache, not from the KeMuBean that triggered
        // the reload.
        map["kmCode"] = cacheKeMuCode
        map["classType"] = courseType.toString()

        // Two requests are sent with the same map, and only this first one fills the course list.
        NetworkRequestUtils.getInstance()
            .relationActivity(requireActivity() as MainActivity)
            .getService(APIService::class.java).getCourseList(map)
            .compose(NetworkRequestUtils.getInstance()
                .schedulersTransform(object : BaseObserver<BaseBean<List<KeMuCourseBean>>>() {
                    override fun onSuccess(data: BaseBean<List<KeMuCourseBean>>) {
                        LogUtils.logInfo("result: ${Gson().toJson(data)}")
                        // When success is false, the adapter keeps its old rows, so the previous
                        // subject's courses stay on screen and only the title changes.
                        if (data.success) {
                            courseAdapter.setList(data.data)
                        }
                    }

                    override fun onFail(e: HandleHttpException.ResponseException) {
                        e.msg.toast()
                    }
                })
            )
        // The second request only logs the raw body text and does not touch the UI.
        NetworkRequestUtils.getInstance()
            .relationActivity(requireActivity() as MainActivity)
            .getService(APIService::class.java).getCourseListTemp(map)
            .compose(NetworkRequestUtils.getInstance()
                .schedulersTransform(object : BaseObserver<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // A ResponseBody stream can be consumed only once, so string() here uses
                        // up the body.
                        LogUtils.logInfo("result: ${data.string()}")
                    }

                    override fun onFail(e: HandleHttpException.ResponseException) {
                        e.msg.toast()
                    }
                })
            )
    }

    /**
     * 获取轮播图，BANNER
     */
    private fun getBanner() {

        // The banner request takes a fixed position key and only needs a BaseActivity host, unlike
        // the course requests.
        NetworkRequestUtils
            .getInstance()
            .relationActivity(requireActivity() as BaseActivity)
            .getService(APIService::class.java).getBanner("zhlzyzs_shangke_banner").compose(
                NetworkRequestUtils.getInstance().schedulersTransform(
                    object : BaseObserver<BaseBean<List<BannerBean>>>() {
                        // The parameter is nullable here, and a null or unsuccessful response
                        // leaves the banner rows unchanged.
                        override fun onSuccess(data: BaseBean<List<BannerBean>>?) {
                            if (data != null) {
                                if (data.success) {
                                    bannerAdapter.setList(data.data)
                                }
                            }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {
                            e.msg.toast()
                        }
                    }
                )
            )
    }

    /**
     * MainActivity calls this through IKeMuChangedListener after the user picks a subject in the
     * popup opened from onClick.
     */
    override fun onSecondKeMuChanged(keMuBean: KeMuBean) {
        // 设置科目名称，查询数据，修改默认科目id
        binding.tvTabStudyTitle.text = keMuBean.typeDesc
        defaultKeMuTypeCode = keMuBean.typeCode ?: ""
        getCourseList()
    }

    /**
     * If the activity has no current subject yet, the title and the list are left as they were.
     */
    override fun onResume() {
        super.onResume()

        (requireActivity() as MainActivity)
            .getCurrentSecondKeMu()?.let { keMu ->
            binding.tvTabStudyTitle.text = keMu.typeDesc
            defaultKeMuTypeCode = keMu.typeCode ?: ""
            getCourseList()
        }
    }
}
