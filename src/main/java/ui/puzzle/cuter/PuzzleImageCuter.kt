/*
 * Loads a picture from a URL, shows it in an image view and cuts it into shuffled puzzle pieces
 * for a callback. Callers set imgUrl, originImageView and the callbacks, then run cutPieces. It
 * loads the bitmap and calls cutPuzzle on the IO dispatcher, but it shows the bitmap and invokes
 * onPiecesReady back in the calling coroutine's context. The paints and child sizes are fixed in
 * init from color and dimension resources.
 */
package ui.puzzle.cuter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.puzzle.PieceCoord
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.max

class PuzzleImageCuter(compatActivity: AppCompatActivity,coroutineScope: CoroutineScope) {

    /**
     * This is the scope that startCuter launches cutPieces in.
     */
    val scope=coroutineScope


    val context: Context =compatActivity.applicationContext
    //图片地址
     var imgUrl: String = ""
    //行列数
     var rows: Int = 6
     var cols: Int = 3
    //Canvas 画线画笔
    val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val maskPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    //图片回调
     var onPiecesReady: ((List<PuzzlePiece>, PieceCoord) -> Unit)? = null
    /**
     * startCuter invokes this when cutPieces throws.
     */
    var onFailure:( ( ) -> Unit)? = null
    //图片载体
     var originImageView: ImageView? = null

    var childWidth: Int = 0
    var childMargin: Int = 0
    private var childHorizontalSize: Int = 0

    init {
        fillPaint.color = Color.BLACK
        fillPaint.style = Paint.Style.FILL
        //用于粘贴path
        maskPaint.set(fillPaint)
        // With SRC_IN, this paint draws only where the destination already has pixels.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        borderPaint.color = ContextCompat.getColor(compatActivity,R.color.puzzle_piece_border_color)
        borderPaint.strokeWidth = 2f
        borderPaint.style = Paint.Style.STROKE


        compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_path_view_radius)
        val childView2Width =
            compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_width)
        childWidth = childView2Width
        childMargin =
            compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_margin_value)
        val childHeight =
            compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_height)
        childHorizontalSize =
            compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_horizontal_size)
        compatActivity.resources.getDimensionPixelSize(R.dimen.puzzle_chip_child_view_vertical_size)
    }

    /**
     * Where and how large the image view draws its picture when scaled to fill it, as x offset,
     * y offset, width and height; the offsets are zero or negative where the picture overflows.
     */
    fun getImagePaddingBounds(): IntArray {
        val view = originImageView ?: return intArrayOf(0, 0, 0, 0)
        // Without a drawable, the whole view is reported.
        val drawable = view.drawable ?: return intArrayOf(0, 0, view.width, view.height)
        // The larger scale is used so the picture covers the view. For a 1000x800 view and a
        // 500x500 drawable, the scale is 2, the size is 1000x1000 and the result is 0, -100, 1000,
        // 1000.
        val scale = max(
            view.width / drawable.intrinsicWidth.toFloat(),
            view.height / drawable.intrinsicHeight.toFloat()
        )
        val width = (drawable.intrinsicWidth * scale).toInt()
        val height = (drawable.intrinsicHeight * scale).toInt()
        return intArrayOf((view.width - width) / 2, (view.height - height) / 2, width, height)
    }

    /** Runs [cutPieces] for a caller that holds its own continuation. */
    fun innerImageCuter(continuation: Continuation<Any?>): Any? =
        (suspend { cutPieces() }).startCoroutineUninterceptedOrReturn(continuation)

    suspend fun cutPieces(){
        // Both inputs are checked before any loading starts. When cutPieces is started through
        // startCuter, these exceptions reach onFailure.
        if (imgUrl.isEmpty()){
            throw  IllegalArgumentException("imgUrl is empty")
        }
        if (originImageView ==null){
            throw IllegalArgumentException("originImageView is null")
        }
        //加载图片
        val bitmap = withContext(Dispatchers.IO) { loadBitmap(context, imgUrl) }
        // A failed load is reported the same way, as an IllegalArgumentException.
        if (bitmap == null) {
            throw  IllegalArgumentException("bitmap fail")
        }
        // This runs after withContext returns, so the view is updated in the caller's context and
        // not on the IO dispatcher.
        originImageView?.let {
            it.setImageBitmap(bitmap)
        }
        // Out-of-range values fall back to defaults. For example, rows 25 becomes 6 and cols 2
        // becomes 3, while rows 8 and cols 5 stay as set.
        val normalizedRows = rows.takeIf { it in 4..20 } ?: 6
        val normalizedCols = cols.takeIf { it in 3..10 } ?: 3
        val pieces = ArrayList<PuzzlePiece>(normalizedRows * normalizedCols)
        val pieceCoord = PieceCoord().apply {
            this.rows = normalizedRows
            this.cols = normalizedCols
        }
        // cutPuzzle gets the list and the PieceCoord to work on. Whatever the list holds
        // afterwards is shuffled and sent to onPiecesReady.
        withContext(Dispatchers.IO) {
            cutPuzzle(normalizedRows, normalizedCols, this@PuzzleImageCuter, pieces, pieceCoord)
        }
        pieces.shuffle()
        // This is reached only when every step above succeeded; otherwise the exception leaves
        // cutPieces first.
        onPiecesReady?.invoke(pieces, pieceCoord)
    }
}
