package com.brivenia.enum_

/** How a page's fragment joins the page host: REMOVE_ALL clears the pages shown before it. */
enum class FragmentTransactionType { REMOVE_ALL }
