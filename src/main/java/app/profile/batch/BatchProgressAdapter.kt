/*
 * Shows batches as rows, each with a checkbox and an optional seek bar, and passes the user's
 * changes to a callback. The adapter owns its list and callback. On each bind it hands the current
 * callback to the view holder, which sets the click and drag listeners for that row's item. Rows
 * bound before setCallback keep a null callback until they are bound again.
 */
package app.profile.batch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import co.classplus.app.data.model.studentprofile.batch.BatchProgressModel
import co.khal.pmukx.R

class BatchProgressAdapter(
    val showProgress: Boolean
) : RecyclerView.Adapter<BatchItemViewHolder>() {

    val items = ArrayList<BatchProgressModel>(0)
    private var callback: BatchProgressCallback? = null

    override fun getItemCount(): Int = items.size

    /**
     * Copies the caller's elements into the owned list, so later additions to or removals from the
     * caller's list don't affect the adapter; passing an empty list clears the rows.
     */
    fun setItems(items: ArrayList<BatchProgressModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BatchItemViewHolder, position: Int) =
        holder.bind(items[position], callback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchItemViewHolder =
        BatchItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_user_profile_batch_item, parent, false), showProgress)

    interface BatchProgressCallback {
        fun onBatchProgressUpdated(batchId: Int, name: String, progress: Int, label: String)
        fun onBatchSelected(isSelected: Boolean, name: String)
    }

    fun setCallback(callback: BatchProgressCallback) {
        this.callback = callback
    }
}

class BatchItemViewHolder(view: View, private val showProgress: Boolean) : RecyclerView.ViewHolder(view) {
    /**
     * The !! makes construction fail if the inflated layout lacks either view.
     */
    private val checkBox = view.findViewById<CheckBox>(R.id.cb_batch)!!
    private val seekBar = view.findViewById<SeekBar>(R.id.sb_progress)!!

    fun bind(item: BatchProgressModel, callback: BatchProgressAdapter.BatchProgressCallback?) {
        checkBox.text = item.name
        checkBox.isChecked = item.isSelected
        // Reports the checkbox state after this click toggled it; item.isSelected itself is not
        // changed here.
        checkBox.setOnClickListener { callback?.onBatchSelected(checkBox.isChecked, item.name) }
        seekBar.progress = item.progress
        // GONE rather than INVISIBLE, so a hidden seek bar takes up no space in the row.
        seekBar.visibility = if (showProgress) View.VISIBLE else View.GONE
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Reports once, when the drag ends, giving the final position rather than every
            // intermediate value.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                callback?.onBatchProgressUpdated(item.batchId, item.name, seekBar.progress, item.label)
            }
        })
    }
}
