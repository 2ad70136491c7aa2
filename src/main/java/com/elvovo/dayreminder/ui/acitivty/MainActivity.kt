package com.elvovo.dayreminder.ui.acitivty

import androidx.appcompat.app.AppCompatActivity
import com.elvovo.dayreminder.R

/**
 * The app's start: hosts the navigation graph, from the splash screen on.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main)
