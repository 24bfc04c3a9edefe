package com.kotlin.mNative.activity.home.fragments.pages.quizpoll.quizlisting.quizlistmodel

/** A quiz or poll of a quiz list. */
class QuizPollData(
    val _id: String? = null,
    val title: String? = null,
    val checkUserAttemptAgain: String? = null,
    val isQuizAttemptVar: String? = null,
    val isQuizAttemptMsg: String? = null
)
