/*
 * Adapts banners and courses to list rows. A banner click is turned into the tapped BannerBean and
 * handed to the one listener, and each course row shows the course name in tvCourseName.
 */
package com.teldedor.hulizhuanye.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldedor.hulizhuanye.R
import com.teldedor.hulizhuanye.network.entity.*

class BannerAdapter(layoutResId: Int) : BaseQuickAdapter<BannerBean, BaseViewHolder>(layoutResId) {

    interface IBannerItemClickListener {
        fun onClickBanner(bean: BannerBean)
    }

    fun setBannerClickerListener(listener: IBannerItemClickListener) =
        setOnItemClickListener { _, _, i -> listener.onClickBanner(data[i]) }

    override fun convert(holder: BaseViewHolder, item: BannerBean) {
    }
}

class StudyCourseAdapter(layoutResId: Int) : BaseQuickAdapter<KeMuCourseBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: KeMuCourseBean) {
        holder.setText(R.id.tvCourseName, item.name)
    }
}
