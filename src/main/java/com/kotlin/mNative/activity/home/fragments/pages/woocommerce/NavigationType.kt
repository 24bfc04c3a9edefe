/*
 * Maps navigation destinations to fixed integer ids and back: provideId gives each constant its
 * id, and Factory.find scans every constant for a match.
 */
package com.kotlin.mNative.activity.home.fragments.pages.woocommerce

enum class NavigationType {

    Home,
    Order,
    WishList,
    Account,
    Address,
    ReturnRequests,
    SignOut,
    OrderWithHome,
    OrderDetailWithHome,
    PrivacyPolicy,
    TermsOfUse,
    Login,
    None,
    Cart,
    MainMenu;

    fun provideId(): Int {
        return when (this) {
            Home -> 1
            Order -> 2
            WishList -> 3
            Account -> 4
            Address -> 5
            ReturnRequests -> 6
            SignOut -> 7
            OrderWithHome -> 8
            OrderDetailWithHome -> 9
            PrivacyPolicy -> 10
            TermsOfUse -> 11
            Login -> 12
            Cart -> 13
            // None has no branch, so it falls through to the else case and gets id 0.
            MainMenu -> 14
            else -> 0
        }
    }

    companion object Factory {
        /**
         * find(0) returns None because its id is 0; a null or unmatched id such as 99 also yields
         * None through the elvis fallback.
         */
        fun find(
                id: Int?
        ) = values().firstOrNull { it.provideId() == id } ?: None
    }
}
