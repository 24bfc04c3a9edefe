package com.brivenia.core.globalmodel

/** The server's answer whether a locked feature may be opened: status "1" yes, "0" no, with its message. */
class AccessFeatureInputApiResponse(val status: String?, val msg: String?)
