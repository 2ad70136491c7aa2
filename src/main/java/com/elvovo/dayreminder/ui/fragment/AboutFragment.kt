package com.elvovo.dayreminder.ui.fragment

import androidx.fragment.app.Fragment
import com.elvovo.dayreminder.R

/**
 * The about screen.
 */
class AboutFragment : Fragment(R.layout.fragment_about)
