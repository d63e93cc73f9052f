/*
 * Shows the settings screen: onViewCreated loads each switch and label from the fragment's
 * preferences, then attaches listeners that write changes back. All switches share one
 * ToggleListener class, picked by an integer index. It saves a boolean and, for some indices, also
 * changes the window flags, the host's toolbar and bottom bar, the night mode, or the daily alarm.
 * The two language cards go through ClickListener to showLanguageDialog, whose two dialog
 * listeners share an IntRef holding the picked row. The notification-time row opens a 24-hour
 * picker, then saves the time as "HH:mm", updates its label and reschedules the alarm.
 */
package ajl.com.bible.ui.settings

import ajl.com.bible.ui.daily_verse.AlarmReceiver
import ajl.com.bible.ui.home.HomeActivity
import ajl.com.indonesia.R
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import app.bible.main.base.BaseFragment
import app.alarm.AlarmScheduler
import app.settings.dialogs.LanguageDialogClickListener
import app.settings.dialogs.SelectedIndexListener
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Every read and write goes through getPreferences(); the nested listeners reach it by casting the
 * fragment they were given.
 */
class SettingsFragment : BaseFragment() {

    companion object {
        /**
         * isForApplicationLanguage picks both the dialog title and which stored language decides
         * the preselected row.
         */
        fun showLanguageDialog(fragment: SettingsFragment, isForApplicationLanguage: Boolean) {

            // Row order is fixed: 0 is Indonesian and 1 is English. This must match the
            // selectedIndex rule below and the list handed to LanguageDialogClickListener.
            val languageList = ArrayList<String>()
            languageList.add("Indonesian")
            languageList.add("English")


            var title = fragment.getString(R.string.label_bible_language)
            var selectedIndex: Int

            if (isForApplicationLanguage) {

                title = fragment.getString(R.string.label_application_language)
                // The default here is "English", so an unset app language preselects row 1. The
                // Bible language below defaults to "", which preselects row 0.
                val appLanguage = fragment.getPreferences().getString("PREFERENCE_APP_LANGUAGE", "English")
                // Kotlin's String?.equals is used, so a null value compares unequal and selects
                // row 0.
                selectedIndex = if (appLanguage.equals("English"))
                    1
                else
                    0

            }
            else
            {
                val bibleLanguage = fragment.getPreferences().getString("PREFERENCE_BIBLE_LANGUAGE", "")
                selectedIndex = if (bibleLanguage.equals("English"))
                    1
                else
                    0
            }

            // Shared by both dialog listeners to pass on the chosen item
            val newlySelectedIndex = Ref.IntRef()
            // Starts at -1 (nothing picked), so OK before a row is tapped saves nothing. The OK
            // listener reads this same holder, so it sees whatever value was last written here.
            newlySelectedIndex.element = -1

            // The dialog has only a positive button, so only pressing OK reaches
            // LanguageDialogClickListener.
            MaterialAlertDialogBuilder(fragment.requireContext(), 0)
                    .setTitle(title)
                    .setSingleChoiceItems(languageList.toTypedArray(), selectedIndex, SelectedIndexListener(newlySelectedIndex))
                    .setPositiveButton(fragment.getString(R.string.ok), LanguageDialogClickListener(fragment, newlySelectedIndex, isForApplicationLanguage, languageList))
                    .show()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.label_settings)

        val switchMultiLanguage = requireView().findViewById<SwitchMaterial>(R.id.switchMultiLanguage)
        // Every switch falls back to off when its key has never been written.
        switchMultiLanguage.isChecked = getPreferences().getBoolean("PREFERENCE_MULTI_LANGUAGE_ENABLED", false)

        val cbFeast = requireView().findViewById<SwitchMaterial>(R.id.cbFeast)
        cbFeast.isChecked = getPreferences().getBoolean("PREFERENCE_FEAST", false)

        val dailyVerse = requireView().findViewById<SwitchMaterial>(R.id.cbDailyVerse)
        dailyVerse.isChecked = getPreferences().getBoolean("PREFERENCE_ALARM_SET", false)

        val preferenceDarkTheme = requireView().findViewById<SwitchMaterial>(R.id.switchDarkTheme)
        preferenceDarkTheme.isChecked = getPreferences().getBoolean("PREFERENCE_DARK_THEME_ENABLED", false)
        requireView().findViewById<SwitchMaterial>(R.id.cbScreenOn).isChecked = getPreferences().getBoolean("PREFERENCE_SCREEN_ON", false)
        requireView().findViewById<SwitchMaterial>(R.id.cbFullScreen).isChecked = getPreferences().getBoolean("PREFERENCE_FULL_SCREEN", false)
        requireView().findViewById<SwitchMaterial>(R.id.cbBackButton).isChecked = getPreferences().getBoolean("PREFERENCE_BACK_BUTTON", false)
        requireView().findViewById<SwitchMaterial>(R.id.cbHideNavigation).isChecked = getPreferences().getBoolean("PREFERENCE_NAVIGATION", false)


        val tvNotificationTime = requireView().findViewById<MaterialTextView>(R.id.tvNotificationTime)
        // The fallback "08:00" matches the one index 6 uses when the alarm is switched on, so the
        // shown time and the scheduled time agree before any time is saved.
        tvNotificationTime.text = StringBuilder()
                .append(getPreferences().getString("PREFERENCE_ALARM_TIME", "08:00"))
                .append(" ")
                .append(getString(R.string.message_tap_here_to_change_the_notification_time))
                .toString()


        // The Bible language is shown exactly as stored, so with nothing saved the label is empty.
        val bibleLanguage = getPreferences().getString("PREFERENCE_BIBLE_LANGUAGE", "")
        val languageView = requireView().findViewById<MaterialTextView>(R.id.tvSelectedLanguage)
        languageView.text = bibleLanguage


        val appLanguage = getPreferences().getString("PREFERENCE_APP_LANGUAGE", "English")
        val appLanguageView = requireView().findViewById<MaterialTextView>(R.id.tvSelectedAppLanguage)
        appLanguageView.text = appLanguage



        // Listeners are attached only after every isChecked was set above, so loading the saved
        // state fires no onCheckedChanged and writes nothing back. Indices 0 to 6 here, and 7
        // below, must match the branches in ToggleListener.
        requireView().findViewById<SwitchMaterial>(R.id.switchMultiLanguage).setOnCheckedChangeListener(ToggleListener(0, this))
        requireView().findViewById<SwitchMaterial>(R.id.cbFeast).setOnCheckedChangeListener(ToggleListener(1, this))
        requireView().findViewById<SwitchMaterial>(R.id.cbScreenOn).setOnCheckedChangeListener(ToggleListener(2, this))
        requireView().findViewById<SwitchMaterial>(R.id.cbFullScreen).setOnCheckedChangeListener(ToggleListener(3, this))
        requireView().findViewById<SwitchMaterial>(R.id.cbBackButton).setOnCheckedChangeListener(ToggleListener(4, this))
        requireView().findViewById<SwitchMaterial>(R.id.cbHideNavigation).setOnCheckedChangeListener(ToggleListener(5, this))
        requireView().findViewById<SwitchMaterial>(R.id.cbDailyVerse).setOnCheckedChangeListener(ToggleListener(6, this))

        // Taps do nothing while the daily-verse switch is off, so a time can only be picked while
        // the alarm is enabled.
        requireView().findViewById<LinearLayout>(R.id.layoutNotificationTime).setOnClickListener {

            val notificationTimeCheckBox = requireView().findViewById<SwitchMaterial>(R.id.cbDailyVerse)

            if (notificationTimeCheckBox.isChecked) {

                // cal holds the click-time clock, so the picker opens at the current hour and
                // minute, not the saved time. For example, a click at 14:35 shows 14:35 even if
                // 08:00 is stored.
                val cal = Calendar.getInstance()

                val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                    cal.timeInMillis = System.currentTimeMillis()
                    // The date stays today's even if the chosen time has already passed. Picking
                    // 07:00 at 14:35 yields today at 07:00, and that value goes unchanged to
                    // AlarmScheduler.
                    cal.set(Calendar.HOUR_OF_DAY, hour)
                    cal.set(Calendar.MINUTE, minute)
                    cal.set(Calendar.SECOND, 0)
                    cal.set(Calendar.MILLISECOND, 0)

                    val edits = getPreferences().edit()
                    // "HH:mm" zero-pads to five characters, for example 7:05 becomes "07:05".
                    // Index 6 relies on this when it takes substring(0,2) and substring(3,5).
                    edits.putString("PREFERENCE_ALARM_TIME", SimpleDateFormat("HH:mm").format(cal.time))
                    edits.apply()

                    val tvNotificationTime = requireView().findViewById<MaterialTextView>(R.id.tvNotificationTime)
                    tvNotificationTime.text = StringBuilder()
                            .append(SimpleDateFormat("HH:mm").format(cal.time))
                            .append(" ")
                            .append(getString(R.string.message_tap_here_to_change_the_notification_time))
                            .toString()

                    AlarmScheduler.scheduleDailyAlarm(cal.timeInMillis, context!!)
                }

                // The final true selects the 24-hour picker, in line with the HH format saved.
                val timePicker = TimePickerDialog(context, timeSetListener,
                        cal.get(Calendar.HOUR_OF_DAY),
                        cal.get(Calendar.MINUTE), true)
                timePicker.show()
            }
        }

        // The dark theme uses index 7 and is wired here rather than with the others. Its initial
        // state was already set above.
        requireView().findViewById<SwitchMaterial>(R.id.switchDarkTheme).setOnCheckedChangeListener(ToggleListener(7, this))

        // Index 0 opens the Bible language dialog and index 1 the app language dialog.
        requireView().findViewById<MaterialCardView>(R.id.languageSettingsCard).setOnClickListener(ClickListener(0, this))
        requireView().findViewById<MaterialCardView>(R.id.appLanguageSettingsCard).setOnClickListener(ClickListener(1, this))
    }

    /**
     * Index 0 opens the Bible language dialog and index 1 the app language dialog; other values do
     * nothing. fragment must be a SettingsFragment, or the cast throws.
     */
    class ClickListener(private val index: Int, private val fragment: Any) : View.OnClickListener {

        override fun onClick(view: View) {

            when (index) {
                0 -> showLanguageDialog(fragment as SettingsFragment, false)
                1 -> showLanguageDialog(fragment as SettingsFragment, true)
            }
        }
    }

    /**
     * Index-to-key mapping: 0 multi-language, 1 feast, 6 alarm, 2 screen on, 3 full screen, 4 back
     * button, 5 navigation, 7 dark theme.
     */
    class ToggleListener(private val index: Int, private val fragment: Any) : CompoundButton.OnCheckedChangeListener {

        /**
         * Each branch writes with apply(), which updates the in-memory preferences at once and
         * persists to disk in the background.
         */
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            when (index) {
                0 -> {
                    val editor = (fragment as SettingsFragment).getPreferences().edit()
                    editor.putBoolean("PREFERENCE_MULTI_LANGUAGE_ENABLED", isChecked)
                    editor.apply()
                }
                1 -> {
                    val editor = (fragment as SettingsFragment).getPreferences().edit()
                    editor.putBoolean("PREFERENCE_FEAST", isChecked)
                    editor.apply()
                }
                2 -> {
                    val editor = (fragment as SettingsFragment).getPreferences().edit()
                    editor.putBoolean("PREFERENCE_SCREEN_ON", isChecked)
                    editor.apply()
                }
                3 -> {
                    val editor = (fragment as SettingsFragment).getPreferences().edit()
                    editor.putBoolean("PREFERENCE_FULL_SCREEN", isChecked)
                    editor.apply()
                    if (isChecked) {
                        // The assignment replaces all system UI flags rather than adding one. The
                        // host activity must be a HomeActivity, or the cast throws.
                        fragment.activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                        val toolbarHost = fragment.activity as HomeActivity
                        toolbarHost.findViewById<MaterialToolbar>(R.id.toolbar).visibility = View.GONE
                        val bottomBarHost = fragment.activity as HomeActivity
                        bottomBarHost.findViewById<BottomAppBar>(R.id.bottomAppBar).visibility = View.GONE
                    } else {
                        // SYSTEM_UI_FLAG_VISIBLE clears the flags, and this branch shows the
                        // bottom bar again even when index 5 has it hidden.
                        fragment.activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                        val toolbarHost = fragment.activity as HomeActivity
                        toolbarHost.findViewById<MaterialToolbar>(R.id.toolbar).visibility = View.VISIBLE
                        val bottomBarHost = fragment.activity as HomeActivity
                        bottomBarHost.findViewById<BottomAppBar>(R.id.bottomAppBar).visibility = View.VISIBLE
                    }
                }
                4 -> {
                    val editor = (fragment as SettingsFragment).getPreferences().edit()
                    editor.putBoolean("PREFERENCE_BACK_BUTTON", isChecked)
                    editor.apply()
                }
                5 -> {
                    val editor = (fragment as SettingsFragment).getPreferences().edit()
                    editor.putBoolean("PREFERENCE_NAVIGATION", isChecked)
                    editor.apply()
                    val bottomBarHost = fragment.activity as HomeActivity
                    // Only the bottom bar is affected. The toolbar and window flags are left as
                    // index 3 set them.
                    bottomBarHost.findViewById<BottomAppBar>(R.id.bottomAppBar).visibility = if (isChecked) View.GONE else View.VISIBLE
                }
                6 -> {
                    val editor = (fragment as SettingsFragment).getPreferences().edit()
                    editor.putBoolean("PREFERENCE_ALARM_SET", isChecked)
                    editor.apply()

                    // AlarmManager.cancel matches by request code 0 and an intent equal under
                    // Intent.filterEquals, which ignores extras. So the KEY_TRIGGER_TIME extra
                    // does not change which pending broadcast is cancelled.
                    if (!isChecked) {
                        val context: Context = fragment.context!!
                        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                        val notifyIntent = Intent(context, AlarmReceiver::class.java)
                        notifyIntent.putExtra("KEY_TRIGGER_TIME", 0L)

                        val notifyPendingIntent = PendingIntent.getBroadcast(
                                context,
                                0,
                                notifyIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT)
                        alarmManager.cancel(notifyPendingIntent)
                    } else {

                        // The saved "HH:mm" is split by position, for example "21:30" gives hour
                        // "21" and minute "30".
                        val time = fragment.getPreferences().getString("PREFERENCE_ALARM_TIME", "08:00")!!
                        val hour = time.substring(0,2)
                        val minute = time.substring(3,5)

                        // Unlike the time-picker path, milliseconds are not reset, so the trigger
                        // time keeps the current millisecond part. The date is today's.
                        val calendar: Calendar = Calendar.getInstance().apply {
                            timeInMillis = System.currentTimeMillis()
                            set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour))
                            set(Calendar.MINUTE, Integer.parseInt(minute))
                            set(Calendar.SECOND, 0)
                        }
                        AlarmScheduler.scheduleDailyAlarm(calendar.timeInMillis, fragment.context!!)
                    }
                }
                7 -> {
                    // Switching off does not force light mode: MODE_NIGHT_AUTO_BATTERY turns dark
                    // mode on while battery saver is active. The mode is applied before the
                    // preference is saved.
                    AppCompatDelegate.setDefaultNightMode(if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                    val editor = (fragment as SettingsFragment).getPreferences().edit()
                    editor.putBoolean("PREFERENCE_DARK_THEME_ENABLED", isChecked)
                    editor.apply()
                }
            }
        }
    }
}
