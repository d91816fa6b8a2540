/*
 * Wraps the avatar layout, and the adapter binds no data into it.
 */
package app.drawer

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AvatarBinding

class AvatarViewHolder(binding: AvatarBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
