package com.brivenia.core.ui.popupmenu

/** An entry of the core popup menu: its id, name and icon code. */
data class CorePopupMenuItem(val id: Int, val name: String? = null, val icon: String? = null)
