/*
 * Wraps the divider layout, which is created for any unrecognised view type.
 */
package app.drawer

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SingleViewBinding

class DividerViewHolder(binding: SingleViewBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
