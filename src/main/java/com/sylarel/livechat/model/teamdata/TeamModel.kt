package com.sylarel.livechat.model.teamdata

/** A team (Firestore department) that a visitor may ask for. */
data class TeamModel(val name: String?)
