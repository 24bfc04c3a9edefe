package com.kotlin.mNative.activity.home.fragments.pages.forum.view

import androidx.fragment.app.Fragment

/** The questions the logged user asked. */
class MyQuestionFragment : Fragment()

/** The questions the logged user marked. */
class FavouriteQuestionFragment : Fragment()
