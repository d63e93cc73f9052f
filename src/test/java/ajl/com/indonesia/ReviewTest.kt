/*
 * Replaces the activity's reviewManager with a FakeReviewManager that records the task from
 * launchReviewFlow. It then taps the review item in the home bottom bar and checks that a flow was
 * launched and that its task succeeded.
 */
package ajl.com.indonesia

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.google.android.play.core.tasks.Task
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReviewTest {
    @Test
    fun askForAStoreReviewFromHome() {
        val home = App.start()
        var launched: Task<Void>? = null
        // Play Core's own test double stands in for the Play Store, which is not here.
        home.reviewManager = object : FakeReviewManager(home) {
            override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> =
                super.launchReviewFlow(activity, reviewInfo).also { launched = it }
        }
        home.bottomAppBar.menu.performIdentifierAction(R.id.menuReview, 0)
        App.until("the review flow") { launched != null }
        // The fake's task reports success, so this shows the flow was launched and not only
        // requested.
        assertTrue(launched!!.isSuccessful)
    }
}
