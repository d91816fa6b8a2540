/*
 * RecyclerView holder exposing a promotion card's binding to the adapter.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardGridBinding

class PromotionChildViewHolder(val binding: CardGridBinding) : RecyclerView.ViewHolder(binding.rootCard) {
    companion object {
        val creator = Creator()
    }

    class Creator {
    }
}
