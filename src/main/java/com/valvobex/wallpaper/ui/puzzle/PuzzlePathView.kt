/*
 * Draws a jigsaw board from pieceCoord: a background image stretched over the board, an outline
 * for every cell, and the bitmaps of pieces already placed. While pieceCoord is null, onDraw draws
 * nothing beyond the base view. pieceCoord holds the grid size, the cell size and the per-cell
 * outline paths. Outlines are shifted, and piece bitmaps widened, by each item's offset in the
 * direction its mode gives, so they extend past the cell edge toward neighbouring cells. addPiece
 * appends to pieceBitmaps and redraws, and findDropCoord tests a drop point against the cell whose
 * tag matches.
 */
package com.valvobex.wallpaper.ui.puzzle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R.styleable
import com.valvobex.wallpaper.data.model.puzzle.CuterMode
import com.valvobex.wallpaper.data.model.puzzle.PieceCoord
import com.valvobex.wallpaper.data.model.puzzle.PuzzleBitmap
import android.graphics.BitmapFactory
import com.valvobex.wallpaper.data.model.puzzle.CoordItem

class PuzzlePathView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /**
     * Assigning this does not trigger a redraw; the board changes on screen only after the next
     * invalidate, for example the one addPiece makes.
     */
    var pieceCoord: PieceCoord? = null
    private lateinit var canvas: Canvas
    /**
     * One paint serves the background, the outlines and the piece bitmaps; its stroke width, color
     * and STROKE style are set once in init.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reused for every cell: set() replaces its contents with a copy of the item's path before
     * offset() moves it, so the item's own path stays unshifted and offsets don't build up between
     * cells or frames.
     */
    private val path = Path()
    /**
     * Drawn in list order on every frame, so later entries cover earlier ones where their widened
     * rects overlap.
     */
    val pieceBitmaps = mutableListOf<PuzzleBitmap>()
    private var backgroundBitmap: Bitmap? = null

    init {
        // Index 1 of the styleable array is read as the stroke width, falling back to 2 px, and
        // index 0 as the color, falling back to black.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.PuzzlePathView)
        val strokeWidth = typedArray.getDimensionPixelSize(1, 2)
        val color = typedArray.getColor(0, Color.BLACK)
        typedArray.recycle()
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        paint.color = color

        // Decoded once per view and reused on every frame, stretched to the board size in onDraw.
        backgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_puzzle_wood_grain)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.canvas = canvas
        // Without coordinates nothing below is drawn, the placed pieces included.
        val coord = pieceCoord ?: return
        backgroundBitmap?.let {
            val src = Rect(0, 0, it.width, it.height)
            // A zero or negative board size in the coordinates falls back to the view's own size,
            // e.g. pathViewWidth 0 in a 1080 px wide view stretches the image to 1080 px.
            var width = coord.pathViewWidth
            if (width <= 0) {
                width = getWidth()
            }
            var height = coord.pathViewHeight
            if (height <= 0) {
                height = getHeight()
            }
            val dst = Rect(0, 0, width, height)
            canvas.drawBitmap(it, src, dst, paint)
        }
        // draw path
        val pathItems = coord.pathItem
        // Outlines are drawn only when there is exactly one path per cell; any other count skips
        // them all, while the piece bitmaps below are still drawn.
        if (pathItems != null && pathItems.size == coord.cols * coord.rows) {
            var index = 0
            var top = 0
            for (i in 0 until coord.rows) {
                // start is reset for each row and grows by piecesWidth per column, and top grows
                // by piecesHeight per row, so before offsets a cell's origin is (col *
                // piecesWidth, row * piecesHeight).
                var start = 0
                for (j in 0 until coord.cols) {
                    // Items are read in row-major order: index runs across a row's columns before
                    // moving to the next row.
                    val pathItem = pathItems[index]
                    path.set(pathItem.path)
                    val end = coord.rows - 1
                    var x = start.toFloat()
                    var y = top.toFloat()
                    // In horizontal mode a cell's outline is pulled left by offsetX, otherwise up
                    // by offsetY, except that the first row keeps y at 0 and the first column
                    // keeps x at 0.
                    val isHorizontal = CuterMode.isHorizontal(pathItem.mode)
                    // With a single row, row 0 matches the first branch before end; the last-row
                    // and middle-row branches move the outline in the same way.
                    when (i) {
                        0 -> {
                            when (j) {
                                0 -> {
                                    // left top
                                    x = 0f
                                    y = 0f
                                }

                                else -> {
                                    if (isHorizontal) {
                                        // E.g. 300 px cells, offsetX 50, column 2 of row 0 in
                                        // horizontal mode: x = 600 - 50 = 550, y = 0.
                                        x -= pathItem.offsetX
                                    }
                                    y = 0f
                                }
                            }
                        }

                        end -> {
                            when (j) {
                                0 -> {
                                    // left bottom
                                    if (!isHorizontal) {
                                        y -= pathItem.offsetY
                                    }
                                    x = 0f
                                }

                                else -> {
                                    if (isHorizontal) {
                                        x -= pathItem.offsetX
                                    } else {
                                        y -= pathItem.offsetY
                                    }
                                }
                            }
                        }

                        else -> {
                            when (j) {
                                0 -> {
                                    // left
                                    if (!isHorizontal) {
                                        y -= pathItem.offsetY
                                    }
                                    x = 0f
                                }

                                else -> {
                                    if (isHorizontal) {
                                        x -= pathItem.offsetX
                                    } else {
                                        y -= pathItem.offsetY
                                    }
                                }
                            }
                        }
                    }
                    path.offset(x, y)
                    canvas.drawPath(path, paint)

                    index++
                    start += coord.piecesWidth
                }
                top += coord.piecesHeight
            }
        }
        // draw piece bitmaps
        if (pieceBitmaps.isNotEmpty()) {
            val src = Rect()
            val dst = Rect()
            for (item in pieceBitmaps) {
                // The whole bitmap is scaled into dst, so widening the rect stretches the full
                // image over the enlarged area.
                src.set(0, 0, item.bitmap.width, item.bitmap.height)
                val rect = item.rect

                val endRow = coord.rows - 1
                val endCol = coord.cols - 1
                val curCol = item.col
                val curRow = item.row
                val offsetX = item.offsetX
                val offsetY = item.offsetY
                // Horizontal mode widens the rect by offsetX on each side that faces another
                // column; other modes grow it by offsetY on each side that faces another row.
                val isHorizontal = CuterMode.isHorizontal(item.mode)

                var left = rect.left
                var top = rect.top
                var right = rect.right
                var bottom = rect.bottom

                // E.g. a cell spanning 300..600 with offsetX 50 in horizontal mode: a middle
                // column draws over 250..650, the first column over 300..650 and the last over
                // 250..600.
                when (curRow) {
                    0 -> {
                        // first row
                        when (curCol) {
                            0 -> {
                                //first col
                                if (isHorizontal) {
                                    right += offsetX
                                } else {
                                    bottom += offsetY
                                }
                            }

                            endCol -> {
                                // last col
                                if (isHorizontal) {
                                    left -= offsetX
                                } else {
                                    bottom += offsetY
                                }
                            }

                            else -> {
                                // other col
                                if (isHorizontal) {
                                    left -= offsetX
                                    right += offsetX
                                } else {
                                    bottom += offsetY
                                }
                            }
                        }
                    }

                    endRow -> { //last row
                        when (curCol) {
                            0 -> {
                                //first col
                                if (isHorizontal) {
                                    right += offsetX
                                } else {
                                    top -= offsetY
                                }
                            }

                            endCol -> {
                                // last col
                                if (isHorizontal) {
                                    left -= offsetX
                                } else {
                                    top -= offsetY
                                }
                            }

                            else -> {
                                // other col
                                if (isHorizontal) {
                                    left -= offsetX
                                    right += offsetX
                                } else {
                                    top -= offsetY
                                }
                            }
                        }
                    }

                    else -> {
                        // other
                        when (curCol) {
                            0 -> {
                                //first col
                                if (isHorizontal) {
                                    right += offsetX
                                } else {
                                    top -= offsetY
                                    bottom += offsetY
                                }
                            }

                            endCol -> {
                                // last col
                                if (isHorizontal) {
                                    left -= offsetX
                                } else {
                                    top -= offsetY
                                    bottom += offsetY
                                }
                            }

                            else -> {
                                // other col
                                if (isHorizontal) {
                                    left -= offsetX
                                    right += offsetX
                                } else {
                                    top -= offsetY
                                    bottom += offsetY
                                }
                            }
                        }
                    }
                }

                dst.set(left, top, right, bottom)
                canvas.drawBitmap(item.bitmap, src, dst, paint)
            }
        }
    }

    /**
     * Draws a placed piece in its cell from now on.
     */
    fun addPiece(item: CoordItem) {
        // Nothing checks for repeats: adding the same item twice makes a second entry, and the
        // piece is then drawn twice in the same place.
        pieceBitmaps.add(
            PuzzleBitmap(
                item.offsetX, item.offsetY, item.rect, item.bitmap, item.mode,
                item.row, item.col, item.horizontalGravity, item.verticalGravity,
            )
        )
        // Schedules onDraw so the new piece appears on the next frame.
        invalidate()
    }

    /**
     * The cell a piece dropped at (x, y) belongs in, or null for a wrong drop: the point must lie
     * in the cell of the piece's own tag, widened on each side by a third of a cell (the size of a
     * tab), e.g. a 300 px cell at 0..300 accepts drops from -100 to 400.
     */
    fun findDropCoord(tag: String, x: Float, y: Float): CoordItem? {
        val coord = pieceCoord ?: return null
        // A null item list, or no item with this tag, gives null, the same result as a drop
        // outside the cell.
        val item = coord.items?.firstOrNull { it.tag == tag } ?: return null
        // Copied because inset() changes the rect in place; the item's own rect keeps the cell
        // bounds.
        val area = Rect(item.rect)
        area.inset(-coord.piecesWidth / 3, -coord.piecesHeight / 3)
        // The point is truncated to whole pixels; Rect.contains accepts the left and top edges but
        // not the right and bottom ones.
        return if (area.contains(x.toInt(), y.toInt())) item else null
    }
}
