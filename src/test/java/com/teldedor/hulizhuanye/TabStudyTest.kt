package com.teldedor.hulizhuanye

import android.view.*
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldedor.hulizhuanye.utils.PreferenceUtils
import com.teldedor.hulizhuanye.view.activity.*
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers.trampoline
import okhttp3.mockwebserver.*
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.net.InetAddress
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class TabStudyTest {
    private val server = MockWebServer()
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val course = """{"name":"c1","intro":"i1"}"""
    private val rows get() = main.get().findViewById<RecyclerView>(R.id.rvTabStudy)!!
    private val title get() = main.get().findViewById<TextView>(R.id.tvTabStudyTitle)!!.text.toString()

    private fun answer(vararg bodies: String) = bodies.forEach { server.enqueue(MockResponse().setBody(it)) }

    private fun path() = server.takeRequest(1, SECONDS)?.path

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { trampoline() }
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
        PreferenceUtils.getInstance().cacheKeMuCode = "zyzs"
        answer("""{"success":true,"data":[{"title":"b","params":"{\"name\":\"c2\",\"intro\":\"i2\"}"}]}""",
            """{"success":true,"data":[$course]}""", "raw")
        main
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun startShowsBannerAndCachedSubjectsCourses() {
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals("专业实务", title)
        assertEquals("/banner?position=zhlzyzs_shangke_banner", path())
        assertEquals("/course/list?kmCode=zyzs&classType=0", path())
        assertEquals("/course/listTemp?kmCode=zyzs&classType=0", path())
    }

    @Test
    fun pickingSubjectCachesItAndReloadsCourses() {
        answer("""{"success":true,"data":[]}""", "raw")
        main.get().findViewById<View>(R.id.rlTabStudyTitle)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        assertEquals("sjnl", PreferenceUtils.getInstance().cacheKeMuCode)
        assertEquals("实践能力", title)
        assertEquals(1, rows.adapter!!.itemCount)
        repeat(3) { path() }
        assertEquals("/course/list?kmCode=sjnl&classType=0", path())
    }

    @Test
    fun courseAndBannerRowsOpenTheirCourse() {
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(course, shadowOf(main.get()).nextStartedActivity.getStringExtra("courseDataJsonString"))
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(CourseDetailActivity::class.java, shadowOf(main.get()).nextStartedActivity)
        val shown = detail.setup().get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
        assertEquals("c2\n\ni2", shown.text.toString())
    }

    @Test
    fun unsuccessfulResponseKeepsCoursesAndFailureToasts() {
        answer("""{"success":false,"data":[]}""", "raw")
        main.pause().resume()
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        repeat(2) { server.enqueue(MockResponse().setResponseCode(500)) }
        main.pause().resume()
        assertEquals("服务器错误 500", ShadowToast.getTextOfLatestToast())
    }
}
