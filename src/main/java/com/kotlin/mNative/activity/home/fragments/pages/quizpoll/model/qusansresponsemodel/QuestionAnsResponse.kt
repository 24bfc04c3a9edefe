package com.kotlin.mNative.activity.home.fragments.pages.quizpoll.model.qusansresponsemodel

/** A quiz with its questions, and the lock that may keep it closed. */
class QuestionAnsResponse(val generalSettingArray: GeneralSetting? = null, val questions: List<QuizQuestion>? = null)

class GeneralSetting(val lockDetails: LockDetails? = null)

/** The page that unlocks the quiz. */
class LockDetails(val lockFeatureData: Any? = null)

/** A question of a quiz, with its answer options. */
class QuizQuestion(val question: String? = null, val options: List<String>? = null)
