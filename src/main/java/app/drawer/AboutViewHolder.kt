/*
 * Holds the about-row binding so the adapter can set its version text.
 */
package app.drawer

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AboutItemBinding

class AboutViewHolder(val binding: AboutItemBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object
}
