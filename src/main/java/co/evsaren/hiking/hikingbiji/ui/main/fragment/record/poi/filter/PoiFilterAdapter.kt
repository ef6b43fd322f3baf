/*
 * Shows a tree of POI categories as nested RecyclerViews: a category with children becomes an
 * expandable group with its own checkbox and a child adapter, and a category without children
 * becomes a plain checkbox. Check state is kept in two places, the CheckBox views and the
 * isChecked flags of the PoiCategoryData nodes, and binding reads the flags back into the views.
 * Ticking a group pushes the state down through changeChildCheckStatus (views) and
 * setChildCategoryStatus (data). Every tick then recomputes the parent group's box upward through
 * the parentAdapter chain in checkParentCheckBoxStatus.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.data.LinearLayoutManagerWrapper

private const val TAG = "PoiFilterAdapter"

/**
 * View type values; onCreateViewHolder tests against the literal 0, so CATEGORY_LIST has to stay
 * 0.
 */
private const val CATEGORY_LIST = 0
private const val CATEGORY_ITEM = 1

class PoiFilterAdapter(
    private val poiFilterViewModel: PoiFilterViewModel,
    private val parentAdapter: PoiFilterAdapter?,
    private val parentCheckBox: CheckBox?,
    rootPoiCategoryDataCategory: PoiCategoryData
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind that reads it for
     * the layout manager or animation duration.
     */
    private lateinit var context: Context
    private val rootPoiCategory: PoiCategoryData = rootPoiCategoryDataCategory
    /**
     * The root's own children list, not a copy, so rows follow whatever that list holds.
     */
    private val poiCategoryDataCategoryList: MutableList<PoiCategoryData> =
        rootPoiCategoryDataCategory.children

    /**
     * Checkboxes are appended here and to the leaf list on each bind and never removed;
     * checkParentCheckBoxStatus counts over both lists.
     */
    private val childrenPoiCheckGroups: MutableList<CheckBox> = mutableListOf()
    private val deepChildrenPoiCheckBoxes: MutableList<CheckBox> = mutableListOf()
    /**
     * Adapters created for nested groups, kept so a group tick can cascade to every depth.
     */
    private val childAdapterList: MutableList<PoiFilterAdapter> = mutableListOf()

    /**
     * Counts the ticked boxes across both tracked lists: if every one is ticked, the parent box
     * and root node are ticked. Example: 2 of 3 ticked gives 2 != 3, so the parent is unticked.
     * With no tracked boxes, 0 == 0 counts as all ticked. Both branches recurse into the parent
     * adapter so each ancestor recomputes in turn.
     */
    private fun checkParentCheckBoxStatus() {
        if (parentCheckBox == null)
            return
        var checkCount = 0
        childrenPoiCheckGroups.forEach { if (it.isChecked) checkCount++ }
        deepChildrenPoiCheckBoxes.forEach { if (it.isChecked) checkCount++ }
        if (checkCount == deepChildrenPoiCheckBoxes.size + childrenPoiCheckGroups.size) {
            parentCheckBox.isChecked = true
            rootPoiCategory.isChecked = true
            parentAdapter?.checkParentCheckBoxStatus()
        } else {
            if (parentCheckBox.isChecked) {
                parentCheckBox.isChecked = false
                rootPoiCategory.isChecked = false
            }
            parentAdapter?.checkParentCheckBoxStatus()
        }
    }

    /**
     * Data-side cascade: writes the flag on the node and on every descendant, recursing only into
     * children that have children of their own.
     */
    private fun setChildCategoryStatus(
        poiCategoryDataCategory: PoiCategoryData,
        isChecked: Boolean
    ) {
        poiCategoryDataCategory.isChecked = isChecked
        poiCategoryDataCategory.children.forEach { poi ->
            poi.isChecked = isChecked
            Log.d(TAG, "setChildCategoryStatus: poi.title: ${poi.title} ,isChecked: ${poi.isChecked}")
            if (poi.children.isNotEmpty()) {
                setChildCategoryStatus(poi, isChecked)
            }
        }
    }

    /**
     * Setting isChecked from code does not fire the click listeners, so this cascade does not
     * trigger an upward recount for each child box.
     */
    fun changeChildCheckStatus(isChecked: Boolean) {
        childrenPoiCheckGroups.forEach { it.isChecked = isChecked }
        deepChildrenPoiCheckBoxes.forEach { it.isChecked = isChecked }
        childAdapterList.forEach { it.changeChildCheckStatus(isChecked) }
    }

    override fun getItemCount(): Int = poiCategoryDataCategoryList.size

    override fun getItemViewType(position: Int): Int {
        // Nodes with no children render as leaf checkboxes; all other nodes render as expandable
        // groups.
        return if (poiCategoryDataCategoryList[position].children.isEmpty()) CATEGORY_ITEM else CATEGORY_LIST
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val poiCategory = poiCategoryDataCategoryList[position]
        if (getItemViewType(position) == CATEGORY_LIST) {
            val listViewModel = holder as ListViewModel

            childrenPoiCheckGroups.add(listViewModel.checkbox_checkGroup_title)

            listViewModel.textView_checkGroup_title.text = poiCategory.title
            // Restores the arrow angle from the current visibility: -180 means expanded, 0 means
            // collapsed.
            if (listViewModel.recyclerView_checkGroup.visibility == View.VISIBLE)
                listViewModel.imageView_checkGroup_expand.rotation = -180f
            else
                listViewModel.imageView_checkGroup_expand.rotation = 0f
            listViewModel.imageView_checkGroup_expand.setOnClickListener {
                // Cancels any running fade and drops its listener; otherwise a pending collapse's
                // onAnimationEnd could hide the list right after it is expanded again.
                listViewModel.recyclerView_checkGroup.animate().cancel()
                listViewModel.recyclerView_checkGroup.animate().setListener(null)
                var animation: RotateAnimation
                if (listViewModel.recyclerView_checkGroup.visibility == View.VISIBLE) {
                    animation = RotateAnimation(
                        -180f,
                        0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    // Collapse fades the list out first and only sets GONE when the fade ends.
                    listViewModel.recyclerView_checkGroup.animate()
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                listViewModel.recyclerView_checkGroup.visibility = View.GONE
                            }
                        }).alpha(0f).start()
                } else {
                    animation = RotateAnimation(
                        0f,
                        -180f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    // Expand makes the list visible at once so the fade-in can be seen.
                    listViewModel.recyclerView_checkGroup.animate().alpha(1f).start()
                    listViewModel.recyclerView_checkGroup.visibility = View.VISIBLE
                }
                // fillAfter keeps the arrow at its final angle after the rotation finishes.
                animation.fillAfter = true
                animation.duration = context.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                listViewModel.imageView_checkGroup_expand.startAnimation(animation)
            }
            // The child adapter gets this adapter and the group checkbox as its parents, so ticks
            // inside it bubble up to this level.
            val adapter = PoiFilterAdapter(poiFilterViewModel, this, listViewModel.checkbox_checkGroup_title, poiCategory)
            childAdapterList.add(adapter)
            listViewModel.recyclerView_checkGroup.adapter = adapter
            val manager = LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false)
            listViewModel.recyclerView_checkGroup.layoutManager = manager
            Log.d(TAG, "onBindViewHolder: poiCategoryList[position].title: ${poiCategoryDataCategoryList[position].title} ,isChecked: ${poiCategory.isChecked}")
            listViewModel.checkbox_checkGroup_title.isChecked=poiCategory.isChecked
            // Order matters: store the node flag, update the child views, update the descendant
            // data, then recompute the ancestors from the updated views.
            listViewModel.checkbox_checkGroup_title.setOnClickListener {
                poiCategory.isChecked = listViewModel.checkbox_checkGroup_title.isChecked
                adapter.changeChildCheckStatus(listViewModel.checkbox_checkGroup_title.isChecked)
                setChildCategoryStatus(poiCategory, listViewModel.checkbox_checkGroup_title.isChecked)
                checkParentCheckBoxStatus()
            }

        } else {
            val itemViewModel = holder as ItemViewModel
            // Tracked so checkParentCheckBoxStatus can count it.
            deepChildrenPoiCheckBoxes.add(itemViewModel.checkBox_checkBox)
            itemViewModel.checkBox_checkBox.text = poiCategory.title
            Log.d(TAG, "onBindViewHolder: poiCategoryList[position].title: ${poiCategoryDataCategoryList[position].title} ,isChecked: ${poiCategory.isChecked}")
            itemViewModel.checkBox_checkBox.isChecked = poiCategory.isChecked
            // Stores the leaf's new state in its node, then lets the enclosing groups recompute.
            itemViewModel.checkBox_checkBox.setOnClickListener {
                poiCategory.isChecked = itemViewModel.checkBox_checkBox.isChecked
                checkParentCheckBoxStatus()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        context = parent.context
        // 0 is CATEGORY_LIST; any other type inflates the leaf checkbox layout.
        if (viewType == 0) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_checkgroup, parent, false)
            return ListViewModel(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_checkbox, parent, false)
            return ItemViewModel(view)
        }
    }

    /**
     * Holder for a leaf category row with a single checkbox.
     */
    inner class ItemViewModel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkBox_checkBox: CheckBox = itemView.findViewById(R.id.checkBox_checkBox)
    }

    /**
     * Holder for a group row: title checkbox and text, expand arrow, and the nested list of
     * children.
     */
    inner class ListViewModel(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var checkbox_checkGroup_title: CheckBox = itemView.findViewById(R.id.checkbox_checkGroup_title)
        var textView_checkGroup_title: TextView = itemView.findViewById(R.id.textView_checkGroup_title)
        var imageView_checkGroup_expand: ImageView = itemView.findViewById(R.id.imageView_checkGroup_expand)
        var recyclerView_checkGroup: RecyclerView = itemView.findViewById(R.id.recyclerView_checkGroup)
    }
}
