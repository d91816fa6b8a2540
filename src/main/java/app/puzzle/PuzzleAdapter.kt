/*
 * Lays out puzzle pieces in a RecyclerView, one image view per piece. setPieces swaps in a whole
 * new list and redraws every row. Each bind sizes and places the image from the piece's own width,
 * height and margins, shows its bitmap and tag, and sends touches to the shared PieceTouchCallback
 * through a listener made for that piece.
 */
package app.puzzle

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece

class PuzzleAdapter(
    private val listener: PieceTouchCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val pieces = ArrayList<PuzzlePiece>()

    @SuppressLint("NotifyDataSetChanged")
    fun setPieces(list: List<PuzzlePiece>) {
        this.pieces.clear()
        this.pieces.addAll(list)
        // A full redraw, since the new list may differ from the old one anywhere and no per-item
        // diff is computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PuzzlePieceViewHolder.
        val viewHolder = (holder as PuzzlePieceViewHolder)
        val piece = pieces[position]
        val itemTouchListener = listener

        // Recycled views keep the last piece's params, so every field is set on each bind: a piece
        // of 120 by 80 with marginStart 10 gets a 120x80 view with a left margin of 10.
        viewHolder.binding.ivPiece.updateLayoutParams<FrameLayout.LayoutParams> {
            width = piece.width
            height = piece.height
            leftMargin = piece.marginStart
            rightMargin = piece.marginEnd
        }

        viewHolder.binding.ivPiece.setImageBitmap(piece.bitmap)
        viewHolder.binding.ivPiece.tag = piece.tag
        // A new listener on each bind replaces the one left from the view's previous piece, so
        // touches report the piece now shown.
        viewHolder.binding.ivPiece.setOnTouchListener(PieceTouchListener(piece, itemTouchListener))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PuzzlePieceViewHolder.create(parent)
    }

    override fun getItemCount(): Int = pieces.size
}
