/*
 * Holds the inflated binding of one puzzle piece row so the adapter can reach its image view.
 * create inflates against the parent for layout params but leaves attaching to the RecyclerView.
 */
package app.puzzle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPuzzlePieceBinding

class PuzzlePieceViewHolder(
    val binding: ItemPuzzlePieceBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): PuzzlePieceViewHolder = PuzzlePieceViewHolder(
            ItemPuzzlePieceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
