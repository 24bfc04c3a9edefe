/*
 * Turns an inflated layout's root view into its generated binding for this module's layouts, and
 * names the core module's mapper as a dependency for the rest. getDataBinder first answers null
 * for layout ids it does not handle, then checks the root view's tag before choosing a binding
 * class. Most layouts are handed straight to their binding's constructor, while text_style is
 * wired up here.
 */
package com.app.heartsandhands;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

import unnamed.BasePageLoadingContainerBinding;
import unnamed.ButtonFieldLayoutBinding;
import unnamed.ForumDetailBinding;
import unnamed.SignatureLayoutBinding;
import unnamed.DbOtherDetailsRowLayoutBinding;
import unnamed.DbPersonalValuesBinding;
import unnamed.GcCourseItemLayoutBinding;
import unnamed.LoginPageBindingImpl;
import unnamed.PageItemBinding;
import unnamed.TextStyleBindingImpl;

/**
 * Resolves the bindings of the app module's own layouts, and hands the core module's layouts to its mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The data binding runtime also consults the mappers listed here, so layouts of the core
        // module resolve through that module's own mapper.
        return Collections.singletonList(new com.brivenia.core.DataBinderMapperImpl());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // Ids outside this list are not bound here; returning null leaves them to the other
        // mappers.
        if (layoutId != R.layout.login_page && layoutId != R.layout.text_style
                && layoutId != R.layout.base_page_loading_container && layoutId != R.layout.gc_course_item_layout
                && layoutId != R.layout.db_other_details_row_layout && layoutId != R.layout.db_personal_values
                && layoutId != R.layout.text_page_item && layoutId != R.layout.button_field_layout
                && layoutId != R.layout.signature_layout && layoutId != R.layout.forum_detail) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        String name = view.getResources().getResourceEntryName(layoutId);
        // The tag must read "layout/<entry name>_0", so a login_page view must carry
        // "layout/login_page_0". Any other tag means the view was not inflated from layoutId.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.login_page) {
            return new LoginPageBindingImpl(view);
        }
        if (layoutId == R.layout.base_page_loading_container) {
            return new BasePageLoadingContainerBinding(view);
        }
        if (layoutId == R.layout.gc_course_item_layout) {
            return new GcCourseItemLayoutBinding(view);
        }
        if (layoutId == R.layout.db_other_details_row_layout) {
            return new DbOtherDetailsRowLayoutBinding(view);
        }
        if (layoutId == R.layout.db_personal_values) {
            return new DbPersonalValuesBinding(view);
        }
        if (layoutId == R.layout.text_page_item) {
            return new PageItemBinding(view);
        }
        if (layoutId == R.layout.button_field_layout) {
            return new ButtonFieldLayoutBinding(view);
        }
        if (layoutId == R.layout.signature_layout) {
            return new SignatureLayoutBinding(view);
        }
        if (layoutId == R.layout.forum_detail) {
            return new ForumDetailBinding(view);
        }
        // The text style binding maps nothing itself: its three views are tagged slots 0 to 2.
        Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, null);
        TextStyleBindingImpl binding = new TextStyleBindingImpl(null, view, (ConstraintLayout) bindings[0],
                (TextView) bindings[1], (View) bindings[2]);
        // Setting every bit marks all binding expressions dirty, so the first pass evaluates each
        // of them.
        binding.dirtyFlags = -1L;
        // The binding tags are cleared once the child views are captured, which leaves those views
        // free for ordinary tags.
        binding.backgroundView.setTag(null);
        binding.textView.setTag(null);
        binding.colorView.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        binding.setRootTag(view);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // Returns null for every layout id, so multi-root layouts never resolve through this
        // mapper.
        return null;
    }
}
