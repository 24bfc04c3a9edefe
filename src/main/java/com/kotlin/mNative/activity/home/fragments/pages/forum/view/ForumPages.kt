package com.kotlin.mNative.activity.home.fragments.pages.forum.view

import unnamed.ArgumentsPage

/** The questions the logged user asked. */
class MyQuestionFragment : ArgumentsPage()

/** The questions the logged user marked. */
class FavouriteQuestionFragment : ArgumentsPage()
