/*
 * Works as a plain function of a day list, usable wherever a (List<Day>) -> Unit is taken; an
 * empty list cancels nothing.
 */
package app.alarm

import android.content.Context
import app.model.Day

/**
 * Cancels the alarm of each day it is given, matched by its dayId request code.
 */
class CancelAlarmsAction(private val context: Context) : (List<Day>) -> Unit {

    override fun invoke(dayList: List<Day>) {
        for (day in dayList) {
            AlarmUtils.cancelAlarm(context, day.dayId)
        }
    }
}
