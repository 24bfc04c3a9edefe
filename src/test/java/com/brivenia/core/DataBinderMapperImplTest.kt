/*
 * Robolectric test that inflates every layout id held as a field of LayoutResourceIds through
 * DataBindingUtil. For each one it checks that the generated binding class is named after the
 * field and that no bindings stay pending. It then checks the view fields of the slide menu
 * binding, and checks that DataBinderMapperImpl rejects a view whose tag does not belong to the
 * layout it is asked to bind.
 */
package com.brivenia.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CoreSlideMenuBinding
import unnamed.LayoutResourceIds

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun bindsEachCoreLayoutAndRefusesAWrongTag() {
        val layouts = LayoutResourceIds::class.java.fields
        // Fixes the count of layout ids at 30, so adding or removing a layout field changes this
        // number.
        assertEquals(30, layouts.size)
        for (field in layouts) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, field.getInt(null), null, false)
            // Converts snake case to the binding name, for example core_slide_menu becomes Core,
            // Slide, Menu, then CoreSlideMenuBinding.
            val expected = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            assertEquals(expected, binding.javaClass.simpleName)
            binding.executePendingBindings()
            assertFalse(binding.hasPendingBindings())
        }
        val menu = DataBindingUtil.inflate<CoreSlideMenuBinding>(inflater, LayoutResourceIds.core_slide_menu, null, false)
        assertSame(menu.root, menu.rootLayout)
        assertNotNull(menu.recyclerView14)
        // The text view carries no tag after inflation.
        assertEquals(null, menu.textView5.tag)

        // Inflates the layout without data binding and sets a foreign tag, so getDataBinder must
        // refuse the view and name both the layout and the tag it received in its error.
        val view = inflater.inflate(LayoutResourceIds.core_iap_layout, null, false).apply { tag = "layout/foo_0" }
        val error = runCatching { DataBinderMapperImpl().getDataBinder(null, view, LayoutResourceIds.core_iap_layout) }
        assertEquals("The tag for core_iap_layout is invalid. Received: layout/foo_0", error.exceptionOrNull()?.message)
    }
}
