/*
 * Backs an AutoCompleteTextView with its own result list. getCount, getItem and getDropDownView
 * all read `filtered`, and only the custom Filter's publishResults replaces it. So nothing shows
 * until the first filter pass, because `filtered` starts empty. performFiltering matches the typed
 * text case-insensitively as a substring of the constructor's itemList. When nothing matches, it
 * returns one prompt row built from a string resource and the text view's current text.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsave

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Filter

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.databinding.ItemSimpleListBinding

import java.util.Locale

class TrailFilterAdapter(
    context: Context, itemList: ArrayList<String>, textView: AutoCompleteTextView)
: ArrayAdapter<String>(
    context, android.R.layout.simple_list_item_1, itemList
) {
    var filtered = arrayListOf<String>()
    override fun getCount(): Int = filtered.size

    override fun getItem(position: Int): String = filtered[position]

    override fun getDropDownView(
        position: Int, convertView: View?, parent: ViewGroup?): View {
        // The binding is stored in the root view's tag, so a recycled convertView can be cast back
        // and its text1 reused without inflating again.
        val cache: ItemSimpleListBinding = if (convertView == null) {
            val mCache = ItemSimpleListBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            mCache.root.tag = mCache
            mCache
        } else {
            convertView.tag as ItemSimpleListBinding
        }
        cache.text1.text = filtered[position]
        return cache.root
    }

    override fun getFilter() = filter

    private val filter: Filter = object : Filter() {

        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val results = FilterResults()
            // Null or empty input gives an empty list, so clearing the box still yields the single
            // prompt row.
            val tmpList = if (charSequence != null && charSequence.isNotEmpty()) {
                autocomplete(charSequence.toString())
            } else {
                arrayListOf()
            }
            // For example, itemList ["Abc Trail", "Xyz"] with input "q" has no match, so the list
            // becomes just the prompt quoting the text view's text.
            if (tmpList.size == 0) {
                tmpList.add(
                    "${context.getString(R.string.notification_no_associate_add)}「${textView.text}」？"
                )
            }
            // values and count are set together from the same list, and publishResults casts
            // values back to ArrayList<String>.
            results.values = tmpList
            results.count = tmpList.size
            return results
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults) {
            @Suppress("UNCHECKED_CAST")
            filtered = filterResults.values as ArrayList<String>
            notifyDataSetInvalidated()
        }

        private fun autocomplete(input: String): ArrayList<String> {
            val tmpList = arrayListOf<String>()
            for(item in itemList) {
                // Both sides are lowercased with the default locale, so input "EA" matches "Peak"
                // because "peak" contains "ea".
                if(item.lowercase(Locale.getDefault()).contains(input.lowercase(Locale.getDefault()))) {
                    tmpList.add(item)
                }
            }
            return tmpList
        }

    }
}
