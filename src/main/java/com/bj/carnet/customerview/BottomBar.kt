/*
 * Turns the registered items into equal-width tabs and swaps fragments in one container as tabs
 * are tapped. addItem only records an item. build creates the tab views and selects the first tab.
 * Each tap goes to select, which commits one transaction that shows or adds the chosen fragment
 * and hides the others. Tabs and fragments share the items list, and an item's index there is also
 * part of its fragment's tag.
 */
package com.bj.carnet.customerview

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Tab bar placed in a layout. Each item pairs a fragment class with a title and a normal/selected
 * icon; the selected item's fragment is shown in the container set with setContainer, through the
 * host activity's support FragmentManager. Call build() once, after every addItem.
 */
class BottomBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * fragment stays null until its tab is first selected or a fragment with its tag is found;
     * icon is filled by build.
     */
    private class Item(
        val fragmentClass: Class<out Fragment>,
        val title: String,
        val normalIcon: Int,
        val selectedIcon: Int
    ) {
        var fragment: Fragment? = null
        var icon: ImageView? = null
    }

    private val items = ArrayList<Item>()
    private var containerId = 0
    /**
     * -1 means no tab is selected yet, so the first select call never returns early.
     */
    private var selectedIndex = -1

    init {
        orientation = HORIZONTAL
    }

    fun setContainer(containerId: Int) {
        this.containerId = containerId
    }

    fun addItem(fragmentClass: Class<out Fragment>, title: String, normalIcon: Int, selectedIcon: Int): BottomBar {
        items.add(Item(fragmentClass, title, normalIcon, selectedIcon))
        return this
    }

    fun build() {
        // A second build call drops the old tabs first, so tabs are not added twice.
        removeAllViews()
        for (index in items.indices) {
            val item = items[index]
            val tab = LinearLayout(context)
            tab.orientation = VERTICAL
            tab.gravity = Gravity.CENTER
            val icon = ImageView(context)
            icon.setImageResource(item.normalIcon)
            tab.addView(icon, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val title = TextView(context)
            title.text = item.title
            title.gravity = Gravity.CENTER
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            tab.addView(title, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // index is captured per loop pass, so each tab's listener selects its own item.
            tab.setOnClickListener { select(index) }
            item.icon = icon
            // Width 0 with weight 1 shares the bar equally: with four items each tab gets a
            // quarter of the width.
            addView(tab, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        // Reset so that select(0) below is not skipped when item 0 was already selected before a
        // rebuild.
        selectedIndex = -1
        if (items.isNotEmpty()) {
            select(0)
        }
    }

    /**
     * Tapping the tab already shown does nothing and commits no transaction.
     */
    private fun select(index: Int) {
        if (index == selectedIndex) {
            return
        }
        selectedIndex = index
        // The bar must sit in a FragmentActivity, or this cast throws.
        val manager = (context as FragmentActivity).supportFragmentManager
        val transaction = manager.beginTransaction()
        for (i in items.indices) {
            val item = items[i]
            item.icon?.setImageResource(if (i == index) item.selectedIcon else item.normalIcon)
            val tag = tagOf(i)
            // A fragment restored by the FragmentManager (activity recreated) is reused.
            if (item.fragment == null) {
                item.fragment = manager.findFragmentByTag(tag)
            }
            var fragment = item.fragment
            if (i == index) {
                if (fragment == null) {
                    // Created only on first selection, through the class's public no-argument
                    // constructor; later taps reuse this instance.
                    fragment = item.fragmentClass.newInstance()
                    item.fragment = fragment
                    transaction.add(containerId, fragment, tag)
                } else {
                    transaction.show(fragment)
                }
            } else if (fragment != null) {
                // Hidden rather than removed, so an unselected tab's fragment keeps its state.
                transaction.hide(fragment)
            }
        }
        transaction.commit()
    }

    /**
     * Index 2 with a class com.x.F gives "BottomBar:2:com.x.F"; the index keeps tags distinct even
     * when two items use one fragment class.
     */
    private fun tagOf(index: Int): String = "BottomBar:" + index + ":" + items[index].fragmentClass.name
}
