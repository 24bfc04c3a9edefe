package com.ai.core.customviews.popupmenu

/** The popup menu's entry under the name the app's callbacks give it. */
typealias CorePopupMenuItemBuilderApp = com.brivenia.core.ui.popupmenu.CorePopupMenuItem
