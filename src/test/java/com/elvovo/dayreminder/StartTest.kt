package com.elvovo.dayreminder

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun start() {
        val activity = startApp()
        waitUntil { true }
        println(texts(activity.window.decorView).joinToString("\n"))
    }
}
