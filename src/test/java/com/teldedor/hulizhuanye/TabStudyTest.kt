/*
 * Runs the main activity under Robolectric against a local mock server and checks the study tab.
 * It covers the requests sent at start, the reload after a subject is picked, opening a course
 * from either kind of row, and what unsuccessful and failing responses do. Responses are queued in
 * the order the requests are expected, and every assertion depends on that order.
 */
package com.teldedor.hulizhuanye

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldedor.hulizhuanye.utils.PreferenceUtils
import com.teldedor.hulizhuanye.view.activity.*
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers.trampoline
import okhttp3.mockwebserver.*
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class TabStudyTest {
    private val server = MockWebServer()
    // Lazy so the activity starts only after setUp has queued responses and cached the subject.
    private val main by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    private val rows get() = main.get().findViewById<RecyclerView>(R.id.rvTabStudy)!!

    // MockWebServer answers requests in queue order, so each body must line up with the request it
    // is meant for.
    private fun answer(vararg bodies: String) = bodies.forEach { server.enqueue(MockResponse().setBody(it)) }

    @Before
    fun setUp() {
        // Trampoline runs IO work on the calling thread, so responses arrive before setUp returns;
        // runOnUiThread also runs at once on the test's main thread.
        RxJavaPlugins.setIoSchedulerHandler { trampoline() }
        // The requests the assertions read must arrive on this port.
        server.start(8080)
        PreferenceUtils.getInstance().cacheKeMuCode = "zyzs"
        // Answers the banner, course list and raw list requests in turn; the banner's params holds
        // the c2 course as JSON, and the last body is empty because the raw endpoint parses
        // nothing.
        answer("""{"success":true,"data":[{"params":"{\"name\":\"c2\",\"intro\":\"i2\"}"}]}""",
            """{"success":true,"data":[{"name":"c1","intro":"i1"}]}""", "")
        main
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun startShowsBannerAndCachedSubjectsCourses() {
        // One banner plus one course gives two rows.
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals(listOf("/banner?position=zhlzyzs_shangke_banner", "/course/list?kmCode=zyzs&classType=0",
            "/course/listTemp?kmCode=zyzs&classType=0"), List(3) { server.takeRequest().path })
    }

    @Test
    fun pickingSubjectCachesItAndReloadsCourses() {
        // Responses for the reload: an empty course list and another raw body.
        answer("""{"success":true,"data":[]}""", "")
        main.get().findViewById<View>(R.id.rlTabStudyTitle)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Item 1 is the second subject, code sjnl.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(1))
        assertEquals("sjnl", PreferenceUtils.getInstance().cacheKeMuCode)
        assertEquals("实践能力", main.get().findViewById<TextView>(R.id.tvTabStudyTitle)!!.text)
        // With no courses returned, only the banner row stays.
        assertEquals(1, rows.adapter!!.itemCount)
        // Start sends three requests, so the fourth is the reload.
        assertEquals("/course/list?kmCode=sjnl&classType=0", List(4) { server.takeRequest() }.last().path)
    }

    @Test
    fun courseAndBannerRowsOpenTheirCourse() {
        // Row 1 is the c1 course, whose Gson form is passed as the extra.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("""{"name":"c1","intro":"i1"}""", shadowOf(main.get()).nextStartedActivity.getStringExtra("courseDataJsonString"))
        // Row 0 is the banner, whose params JSON becomes the extra for the detail screen.
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = Robolectric.buildActivity(CourseDetailActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        assertEquals("c2\n\ni2", (shadowOf(detail).contentView as TextView).text)
    }

    @Test
    fun unsuccessfulResponseKeepsCoursesAndFailureToasts() {
        answer("""{"success":false,"data":[]}""", "")
        // Resuming is expected to send the two requests again; a false success flag leaves both
        // rows as they were.
        main.pause().resume()
        assertEquals(2, rows.adapter!!.itemCount)
        // Both reload requests get status 500, which HandleHttpException turns into the message
        // checked below.
        repeat(2) { server.enqueue(MockResponse().setResponseCode(500)) }
        main.pause().resume()
        assertEquals("服务器错误 500", ShadowToast.getTextOfLatestToast())
    }
}
