/*
 * Hosts the study tab fragment and owns the fixed list of two subjects, keeping the selected one
 * as a code in preferences. The popup writes the chosen code before telling listening fragments,
 * so they can read the new subject through getCurrentSecondKeMu. A second activity parses a course
 * from JSON passed in its intent and shows it as text.
 */
package com.teldedor.hulizhuanye.view.activity

import android.os.Bundle
import android.view.View
import android.widget.*
import com.google.gson.Gson
import com.teldedor.hulizhuanye.entity.KeMuBean
import com.teldedor.hulizhuanye.network.entity.KeMuCourseBean
import com.teldedor.hulizhuanye.utils.PreferenceUtils
import com.teldedor.hulizhuanye.view.base.BaseActivity
import com.teldedor.hulizhuanye.view.fragment.TabStudyFragment

class MainActivity : BaseActivity() {

    interface IKeMuChangedListener {
        fun onSecondKeMuChanged(keMuBean: KeMuBean)
    }

    private val keMuList = listOf(KeMuBean("zyzs", "专业实务"), KeMuBean("sjnl", "实践能力"))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, TabStudyFragment()).commit()
        }
    }

    /**
     * Matches the cached code against the list: an empty or unknown code gives null, while sjnl
     * gives the second entry.
     */
    fun getCurrentSecondKeMu() = keMuList.find { it.typeCode == PreferenceUtils.getInstance().cacheKeMuCode }

    // Caches the picked subject, then tells the fragments.
    fun showKeMuPopup(anchor: View) {
        val popup = PopupMenu(this, anchor)
        keMuList.forEach { popup.menu.add(it.typeDesc) }
        popup.setOnMenuItemClickListener { item ->
            val keMu = keMuList.first { it.typeDesc == item.title }
            PreferenceUtils.getInstance().cacheKeMuCode = keMu.typeCode ?: ""
            // Only fragments held directly by this activity's manager that implement the listener
            // are told.
            supportFragmentManager.fragments.filterIsInstance<IKeMuChangedListener>().forEach { it.onSecondKeMuChanged(keMu) }
            true
        }
        popup.show()
    }
}

class CourseDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra holds a course as JSON; for name c2 and intro i2 the text shown is c2, a blank
        // line, then i2.
        val course = Gson().fromJson(intent.getStringExtra("courseDataJsonString"), KeMuCourseBean::class.java)
        setContentView(TextView(this).apply { text = "${course.name}\n\n${course.intro}" })
    }
}
