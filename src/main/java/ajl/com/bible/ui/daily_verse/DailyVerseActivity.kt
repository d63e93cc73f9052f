package ajl.com.bible.ui.daily_verse

import core.app.common.base.BaseActivity

/** The daily verse notification's tap: that verse in the reading screen (after the reading screen is merged). */
class DailyVerseActivity : BaseActivity()
