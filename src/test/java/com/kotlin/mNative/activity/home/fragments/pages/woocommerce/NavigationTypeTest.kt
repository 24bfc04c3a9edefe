/*
 * Checks the id of each NavigationType in declaration order, and that find maps every id back to
 * its type and maps 0, null or unknown ids to None.
 */
package com.kotlin.mNative.activity.home.fragments.pages.woocommerce

import org.junit.Assert.assertEquals
import org.junit.Test

class NavigationTypeTest {
    @Test
    fun idsAndLookup() {
        // None has id 0 and is declared 13th, between the types with ids 12 and 13.
        assertEquals(listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 0, 13, 14), NavigationType.values().map { it.provideId() })
        NavigationType.values().filter { it != NavigationType.None }.forEach { assertEquals(it, NavigationType.find(it.provideId())) }
        assertEquals(NavigationType.None, NavigationType.find(0))
        assertEquals(NavigationType.None, NavigationType.find(null))
        // 99 matches no type and falls back to None.
        assertEquals(NavigationType.None, NavigationType.find(99))
    }
}
