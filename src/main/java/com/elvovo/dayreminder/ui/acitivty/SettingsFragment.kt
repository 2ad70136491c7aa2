/*
 * Settings screen built from root_preferences that also acts on changes. onCreatePreferences
 * inflates the XML, or the sub-screen named by rootKey, and limits the clock hour to whole numbers
 * from 0 to 23: it warns while typing and rejects invalid saves. The fragment listens for
 * preference changes only between onResume and onStop. Each change re-reads all settings. Toggling
 * notifications starts or cancels the alarms, and changing the hour cancels and re-creates them.
 * Changing the language applies the new locale and restarts MainActivity in a fresh task.
 */
package com.elvovo.dayreminder.ui.acitivty

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import app.alarm.AlarmUtils
import app.alarm.CancelAlarmsAction
import app.data.repository.DayRepository
import app.model.AppSettings
import app.model.SortType
import app.viewmodel.MainViewModel
import com.elvovo.dayreminder.R
import com.elvovo.dayreminder.data.AppDatabase
import java.util.Locale
import localemanager.LocaleManager

class SettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener{

    companion object{
        const val defaultIndex = 0
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val preferenceManager = preferenceManager
        if (preferenceManager == null) {
            throw RuntimeException("This should be called after super.onCreate.")
        }
        val context: Context = getContext()!!
        // Inflates without a parent screen, so the whole tree is available for the rootKey lookup
        // below.
        val preferenceScreen = preferenceManager.inflateFromResource(context, R.xml.root_preferences, null)

        var it: Preference? = preferenceScreen
        if (rootKey != null) {
            it = preferenceScreen.findPreference(rootKey)
            if (it !is PreferenceScreen) {
                throw IllegalArgumentException("Preference object with key $rootKey is not a PreferenceScreen")
            }
        }

        // Skips resetting the screen when it is already the current one.
        if (it !== preferenceManager.preferenceScreen) {
            setPreferenceScreen(it as PreferenceScreen?)
        }

        
        // clock formatı ayarlama //
        val clockPref : EditTextPreference? = findPreference("clock")
        // The bind listener runs each time the edit dialog opens; it sets a numeric keyboard and
        // attaches a watcher to the field.
        clockPref?.setOnBindEditTextListener{editText->
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val saat = editable.toString()
                    // valid hours are 0..23
                    val isValid = try {
                        val hour = saat.toInt()
                        hour >= 0 && 23 >= hour
                    } catch (e: Exception) {
                        false
                    }
                    // This only shows an error; blocking the save is done separately by the change
                    // listener below.
                    editText.error = if (isValid) null else getString(
                        R.string.text_warning)
                }

                override fun beforeTextChanged(
                    text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(
                    text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        // Returning false discards the new value: "24" or an empty string is not saved, while "7"
        // is.
        clockPref?.setOnPreferenceChangeListener{_,newValue ->
            val saat = newValue as String
            try {
                val hour = saat.toInt()
                hour >= 0 && 23 >= hour
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun onStop() {
        val sp = preferenceManager?.sharedPreferences
        // Paired with registration in onResume, so no callbacks arrive while the screen is hidden.
        sp!!.unregisterOnSharedPreferenceChangeListener(this)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        val sp = preferenceManager?.sharedPreferences
        sp!!.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {

        val context = requireContext()
        // Reads the same default file the preference manager writes to, and rebuilds AppSettings
        // whatever key changed.
        val sharedPref = context.getSharedPreferences(
            "${context.packageName}_preferences",
            Context.MODE_PRIVATE)
        val notificationOn = sharedPref.getBoolean("notificationActive",true)
        val clockHour = sharedPref.getString("clock","9")!!.toInt()
        val daySortType = sharedPref.getString("daySortType",SortType.DATE_ASC.name)!!
        val sortType = SortType.valueOf(daySortType)
        val appSettings = AppSettings(notificationOn,clockHour,sortType)
        
        // Turning notifications on starts alarms through AlarmUtils; turning them off hands every
        // stored day to CancelAlarmsAction.
        if (key == "notificationActive" && appSettings.notificationActive == true) {
            AlarmUtils.startAlarmsIfActive(requireActivity())
        }else if (key == "notificationActive" && appSettings.notificationActive == false){
            val database = AppDatabase.getDatabase(requireContext())
            val viewmodel = MainViewModel(DayRepository(database.dayDao()))
            viewmodel.getAllDaysForService(CancelAlarmsAction(requireContext()))
        }

        // Cancelling first and then starting re-creates the alarms at the new hour.
        if (key == "clock"){
            AlarmUtils.cancelAllAlarms(requireContext())
            AlarmUtils.startAlarmsIfActive(requireContext())
        }

        if (key == "language"){
            val language = sp?.getString("language","default")!!
            val activity = requireActivity()
            // "default" follows the system locale; any other value is used as a language code with
            // no country.
            if (language == "default"){
                val localeManager = LocaleManager.getInstance()
                localeManager.choice.setFollowSystem(true)
                val systemLocale = localeManager.systemLocale
                localeManager.choice.setLocale(systemLocale)
                localeManager.applier.applyLocale(activity, systemLocale)
            }else{
                val localeManager = LocaleManager.getInstance()
                val locale = Locale(language,"","")
                localeManager.choice.setFollowSystem(false)
                localeManager.choice.setLocale(locale)
                localeManager.applier.applyLocale(activity, locale)
            }
            // Clearing the task restarts the app so every screen picks up the new locale; a
            // negative request code means no result is returned.
            val intent = Intent(requireActivity(), MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivityForResult(intent,-1)
        }
    }
}
