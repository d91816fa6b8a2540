/*
 * Cuts the bitmap shown in the cutter's image view into a rowCount by columnCount grid of jigsaw
 * pieces with curved tabs and notches, and records them in the supplied pieces list and
 * PieceCoord. The bitmap is scaled to the padding bounds and cropped, and a grid of per-piece
 * modes is built. Each cell is then cut out with its tab allowances, drawn through an outline Path
 * with the cutter's fill, mask and border paints, and stored as a CoordItem, a PuzzlePiece and a
 * PathItem. The top-row mode pattern is read from shared preferences and flipped there on every
 * cut. The Suppress annotation lets the file extend the standard library's internal SuspendLambda,
 * whose body here never suspends, so cutPuzzle runs it directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.puzzle.cuter

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.Log

import com.valvobex.wallpaper.data.model.puzzle.CoordItem
import com.valvobex.wallpaper.data.model.puzzle.Cuter
import com.valvobex.wallpaper.data.model.puzzle.CuterMode
import com.valvobex.wallpaper.data.model.puzzle.PathItem
import com.valvobex.wallpaper.data.model.puzzle.PieceCoord
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece

import app.util.BooleanPrefProvider
import app.util.SpUtils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.math.max

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the cut parameters as fields; pieces and coord are outputs mutated in place, and pieces is
 * only appended to, so pieces already in it also take part in the final size scaling.
 */
internal class CutPuzzleContinuation(
    private val rowCount: Int,
    private val columnCount: Int,
    private val cutter: PuzzleImageCuter,
    private val pieces: ArrayList<PuzzlePiece>,
    private val coord: PieceCoord,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Coroutine entry point: builds a fresh copy bound to p2 through create and runs its body at
     * once; the scope p1 is not used by the body.
     */
    public override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (this.create(p1, p2) as CutPuzzleContinuation).invokeSuspend(
            Result.success(Unit)
        )
    }

    /**
     * Returns a new instance that shares the same arguments and output objects, so every run
     * writes into the same pieces list and coord.
     */
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return CutPuzzleContinuation(
            this.rowCount,
            this.columnCount,
            this.cutter,
            this.pieces,
            this.coord,
            continuation as Continuation<Any?>
        )
    }

    /**
     * Does all the work synchronously and ignores result; with no suspension point, one call
     * completes the whole cut.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val numPieces = this.rowCount * this.columnCount

        // paddingBounds is read as x, y, width, height: width and height are the size the image is
        // scaled to, and the absolute x and y are insets trimmed from each side of it.
        val paddingBounds = this.cutter.getImagePaddingBounds()
        val imageView =
            this.cutter.originImageView
        // Requires the image view to be present and showing a BitmapDrawable; otherwise this cast
        // throws and no pieces are produced.
        val drawable = imageView?.drawable as BitmapDrawable
        val bitmap = drawable.bitmap
        val positionX = this.cutter.originImageView?.left ?: 0
        val positionY = this.cutter.originImageView?.top ?: 0
        val imgSrcX = paddingBounds[0]
        val imgSrcY = paddingBounds[1]
        val widthD = paddingBounds[2]
        val heightD = paddingBounds[3]
        // Insets are removed on both sides, e.g. widthD 1080 with imgSrcX -40 gives dstWidth 1000,
        // and the crop below starts at x 40.
        val dstWidth = widthD - Math.abs(imgSrcX) * 2
        val dstHeight = heightD - Math.abs(imgSrcY) * 2
        val sourceBitmap = bitmap
        val imgDescViewWidth = widthD
        val imgDescViewHeight = heightD
        // Scaling to the full padding size and then cropping puts all later piece coordinates in
        // the cropped image's pixel space, whose origin is the inset corner.
        val scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, imgDescViewWidth, imgDescViewHeight, true)
        val croppedBitmap = Bitmap.createBitmap(scaledBitmap,
            Math.abs(imgSrcX),
            Math.abs(imgSrcY),
            dstWidth,
            dstHeight)

        // Cell sizes use integer division, so remainder pixels on the right and bottom belong to
        // no piece; e.g. 1000 / 3 gives 333 with one pixel unused.
        val singleImgWidthW = dstWidth / this.columnCount
        val singleImgHeightH = dstHeight / this.rowCount
        // Tabs take a third of a cell: a 333 x 300 cell gives a 111 px horizontal and a 100 px
        // vertical tab allowance.
        val puzzleTabWidthW = singleImgWidthW / 3
        val puzzleTabHeightH = singleImgHeightH / 3
        // piecesInfo[row][col] holds each piece's mode, 1 or 0; every slot starts at -1 and is
        // overwritten below before it is read.
        val piecesInfo: Array<Array<Int?>?> = arrayOfNulls(this.rowCount)

        for (i in 0 until this.rowCount) {
            val rowArr = arrayOfNulls<Int>(this.columnCount)
            for ((j, _) in rowArr.withIndex()) {
                rowArr[j] = -1
            }
            piecesInfo[i] = rowArr
        }
        // topHorizontal seeds the top-row pattern; when SpUtils has no preferences yet, it logs
        // and falls back to true instead of reading the provider.
        val modeProvider = BooleanPrefProvider("last_puzzle_first_mode", true)
        val topHorizontal: Boolean = if (SpUtils.sharedPreferences == null) {
            Log.e("SPUtils", "init SHOULD called before any other functions!")
            true
        } else {
            modeProvider.invoke()
        }
        // topLineArr tracks the mode of the latest piece in each column. The top row alternates,
        // starting from the negation of topHorizontal, e.g. true gives 0, 1, 0 for three columns.
        val topLineArr = IntArray(this.columnCount)
        var top = topHorizontal
        for ((index, _) in topLineArr.withIndex()) {
            val newTop = top.not()
            topLineArr[index] = if (newTop) 1 else 0
            piecesInfo[0]!![index] = if (newTop) 1 else 0
            top = newTop
        }

        // Each lower piece's mode is 1 when CuterMode.isHorizontal accepts the mode of the piece
        // above it, else 0; topLineArr is updated so the next row derives from this one.
        for (i in 1 until this.rowCount) {
            for (j in 0 until this.columnCount) {
                val isHor = CuterMode.isHorizontal(topLineArr[j])
                piecesInfo[i]!![j] = if (isHor) 1 else 0
                topLineArr[j] = if (isHor) 1 else 0
            }
        }

        // Saves the negated flag under the key the provider was built with, so the next cut starts
        // its top row from the opposite pattern when the provider reads that key.
        SpUtils.putBoolean("last_puzzle_first_mode", !topHorizontal)

        // Filled once per piece in row-major order; pathItems starts with a capacity of
        // columnCount but grows to hold every piece.
        val pathArr = ArrayList<Path>(numPieces)
        val pieceCoordInfos = ArrayList<CoordItem>(numPieces)
        val pathItems = ArrayList<PathItem>(this.columnCount)
        // Indices of the last column and row. The branches test row 0 and col 0 first, so a grid
        // with a single row or column treats it as first, not last.
        val columnCountS = this.columnCount - 1
        val rowCountS = this.rowCount - 1
        // outTop and outLeft are the current cell's top-left corner in the cropped image, advanced
        // by one cell size after each column and each row.
        var outTop = 0
        for (row in 0 until this.rowCount) {
            var outLeft = 0
            for (col in 0 until this.columnCount) {
                // The !! holds because every slot was assigned above.
                val pieceMode = piecesInfo[row]!![col]!!
                val isHorizontal = CuterMode.isHorizontal(pieceMode)
                // bottom and right are used as the horizontal and vertical tab allowances, and
                // sides and verticalSides count the edges that receive them. Horizontal pieces
                // widen sideways by the tab width, only inward on the outer columns; vertical
                // pieces grow up and down by the tab height, only inward on the outer rows.
                var top = 0
                var sides = 1
                var verticalSides = 1
                var left = 0
                var right = 0
                var bottom = 0
                // Chooses the source rectangle. Traced for a 3 x 3 grid of 333 x 300 cells with
                // 111 and 100 tabs: a horizontal piece at (1,1) gets left 222, top 300 and size
                // 555 x 300; a vertical one gets left 333, top 200 and size 333 x 500. The
                // top-left piece starts at 0,0 and grows only right or down.
                when {
                    row == 0 -> {
                        when {
                            col == 0 -> {
                                if (isHorizontal) {
                                    bottom += puzzleTabWidthW
                                } else {
                                    right += puzzleTabHeightH
                                }
                            }
                            col == columnCountS -> {
                                if (isHorizontal) {
                                    bottom += puzzleTabWidthW
                                } else {
                                    right += puzzleTabHeightH
                                }
                                left = outLeft - bottom
                                top = 0
                            }
                            else -> {
                                if (isHorizontal) {
                                    bottom += puzzleTabWidthW
                                    sides++
                                } else {
                                    right += puzzleTabHeightH
                                }
                                left = outLeft - bottom
                                top = 0
                            }
                        }
                    }
                    row == rowCountS -> {
                        when {
                            col == 0 -> {
                                if (isHorizontal) {
                                    bottom += puzzleTabWidthW
                                } else {
                                    right += puzzleTabHeightH
                                }
                                top = outTop - right
                            }
                            col == columnCountS -> {
                                if (isHorizontal) {
                                    bottom += puzzleTabWidthW
                                } else {
                                    right += puzzleTabHeightH
                                }
                                left = outLeft - bottom
                                top = outTop - right
                            }
                            else -> {
                                if (isHorizontal) {
                                    bottom += puzzleTabWidthW
                                    sides++
                                } else {
                                    right += puzzleTabHeightH
                                }
                                left = outLeft - bottom
                                top = outTop - right
                            }
                        }
                    }
                    else -> {
                        // Middle rows: horizontal pieces get two side allowances except in the
                        // first and last column, and vertical pieces always get two vertical
                        // allowances.
                        if (isHorizontal) {
                            sides = if (col == 0 || col == columnCountS) 1 else 2
                            bottom += puzzleTabWidthW
                        } else {
                            right += puzzleTabHeightH
                            verticalSides = 2
                        }
                        left = if (col == 0) 0 else outLeft - bottom
                        top = outTop - right
                    }
                }
                // Cuts this piece, with its tab allowances, out of the cropped image; the
                // rectangle has to lie inside croppedBitmap or createBitmap throws.
                val image = Bitmap.createBitmap(
                    croppedBitmap,
                    left,
                    top,
                    bottom * sides + singleImgWidthW,
                    right * verticalSides + singleImgHeightH
                )
                val cuter = Cuter(bottom, right, sides, verticalSides, image)
                val path = Path()
                val cuterWidth = cuter.bitmap!!.width.toFloat()
                val cuterHeight = cuter.bitmap!!.height.toFloat()
                val tabWidth = puzzleTabWidthW.toFloat()
                val tabHeight = puzzleTabHeightH.toFloat()

                // The outline is traced clockwise in the piece bitmap's own coordinates: top,
                // right, bottom, then left edge. Each curved edge spans 0.35 to 0.65 of its
                // straight length, with both control points 0.75 tab heights off the line, bulging
                // either into a tab allowance, a tab, or into the cell, a notch.
                path.moveTo(0.0f, 0.0f)
                when {
                    // Top row: the top edge is straight; moveTo(tabWidth, 0) starts a new contour
                    // so a left tab allowance stays outside the outline.
                    row == 0 -> {
                        when {
                            col == 0 -> {
                                if (isHorizontal) {
                                    path.lineTo(cuterWidth - tabWidth, 0.0f)
                                } else {
                                    path.lineTo(cuterWidth, 0.0f)
                                }
                            }
                            col == columnCountS -> {
                                if (isHorizontal) {
                                    path.moveTo(tabWidth, 0.0f)
                                }
                                path.lineTo(cuterWidth, 0.0f)
                            }
                            isHorizontal -> {
                                path.moveTo(tabWidth, 0.0f)
                                path.lineTo(cuterWidth - tabWidth, 0.0f)
                            }
                            else -> path.lineTo(cuterWidth, 0.0f)
                        }
                    }
                    // Lower rows, horizontal pieces: the top edge dips 0.75 tab heights into the
                    // piece, a notch; e.g. at col 0 with width 444 and tab 111, the curve runs
                    // from x 116.55 to 216.45.
                    isHorizontal -> {
                        when (col) {
                            0 -> {
                                path.lineTo((cuterWidth - tabWidth) * 0.35f, 0.0f)
                                path.cubicTo(
                                    (cuterWidth - tabWidth) * 0.3f,
                                    tabHeight * 0.75f,
                                    (cuterWidth - tabWidth) * 0.7f,
                                    tabHeight * 0.75f,
                                    (cuterWidth - tabWidth) * 0.65f,
                                    0.0f
                                )
                                path.lineTo(cuterWidth - tabWidth, 0.0f)
                            }
                            columnCountS -> {
                                path.moveTo(tabWidth, 0.0f)
                                path.lineTo(tabWidth + (cuterWidth - tabWidth) * 0.35f, 0.0f)
                                path.cubicTo(
                                    tabWidth + (cuterWidth - tabWidth) * 0.3f,
                                    tabHeight * 0.75f,
                                    tabWidth + (cuterWidth - tabWidth) * 0.7f,
                                    tabHeight * 0.75f,
                                    tabWidth + (cuterWidth - tabWidth) * 0.65f,
                                    0.0f
                                )
                                path.lineTo(cuterWidth, 0.0f)
                            }
                            else -> {
                                path.moveTo(tabWidth, 0.0f)
                                path.lineTo(tabWidth + (cuterWidth - 2 * tabWidth) * 0.35f, 0.0f)
                                path.cubicTo(
                                    tabWidth + (cuterWidth - 2 * tabWidth) * 0.3f,
                                    tabHeight * 0.75f,
                                    tabWidth + (cuterWidth - 2 * tabWidth) * 0.7f,
                                    tabHeight * 0.75f,
                                    tabWidth + (cuterWidth - 2 * tabWidth) * 0.65f,
                                    0.0f
                                )
                                path.lineTo(cuterWidth - tabWidth, 0.0f)
                            }
                        }
                    }
                    else -> {
                        // Vertical pieces below the top row: the top edge sits at y = tabHeight,
                        // below the upper allowance, and its controls at 0.25 tab heights push the
                        // curve up into that allowance, a tab.
                        path.moveTo(0.0f, tabHeight)
                        path.lineTo(cuterWidth * 0.35f, tabHeight)
                        path.cubicTo(
                            cuterWidth * 0.3f,
                            tabHeight - tabHeight * 0.75f,
                            cuterWidth * 0.7f,
                            tabHeight - tabHeight * 0.75f,
                            cuterWidth * 0.65f,
                            tabHeight
                        )
                        path.lineTo(cuterWidth, tabHeight)
                    }
                }

                when {
                    // Right edge. Last column: straight; a vertical piece that is not in the last
                    // row stops tabHeight above the bottom, where its bottom edge runs along the
                    // top of the lower allowance.
                    col == columnCountS -> {
                        if (isHorizontal) {
                            path.lineTo(cuterWidth, cuterHeight)
                        } else if (row == rowCountS) {
                            path.lineTo(cuterWidth, cuterHeight)
                        } else {
                            path.lineTo(cuterWidth, cuterHeight - tabHeight)
                        }
                    }
                    // Horizontal pieces: the right edge runs at x = width - tabWidth and bulges
                    // 0.75 tab heights outward into the right allowance, a tab.
                    isHorizontal -> {
                        path.lineTo(cuterWidth - tabWidth, cuterHeight * 0.35f)
                        path.cubicTo(
                            (cuterWidth - tabWidth) + tabHeight * 0.75f,
                            cuterHeight * 0.3f,
                            (cuterWidth - tabWidth) + tabHeight * 0.75f,
                            cuterHeight * 0.7f,
                            cuterWidth - tabWidth,
                            cuterHeight * 0.65f
                        )
                        path.lineTo(cuterWidth - tabWidth, cuterHeight)
                    }
                    // Vertical pieces: the right edge stays at x = width and curves 0.75 tab
                    // heights inward, a notch. The curved span covers only the cell height, which
                    // excludes the upper allowance below row 0 and the lower allowance above the
                    // last row.
                    row == 0 -> {
                        path.lineTo(cuterWidth, (cuterHeight - tabHeight) * 0.35f)
                        path.cubicTo(
                            cuterWidth - tabHeight * 0.75f,
                            (cuterHeight - tabHeight) * 0.3f,
                            cuterWidth - tabHeight * 0.75f,
                            (cuterHeight - tabHeight) * 0.7f,
                            cuterWidth,
                            (cuterHeight - tabHeight) * 0.65f
                        )
                        path.lineTo(
                            cuterWidth,
                            cuterHeight - tabHeight
                        )
                    }
                    row == rowCountS -> {
                        path.lineTo(
                            cuterWidth,
                            tabHeight + (cuterHeight - tabHeight) * 0.35f
                        )
                        path.cubicTo(
                            cuterWidth - tabHeight * 0.75f,
                            tabHeight + (cuterHeight - tabHeight) * 0.3f,
                            cuterWidth - tabHeight * 0.75f,
                            tabHeight + (cuterHeight - tabHeight) * 0.7f,
                            cuterWidth,
                            tabHeight + (cuterHeight - tabHeight) * 0.65f
                        )
                        path.lineTo(
                            cuterWidth,
                            tabHeight + (cuterHeight - tabHeight)
                        )
                    }
                    else -> {
                        path.lineTo(
                            cuterWidth,
                            tabHeight + (cuterHeight - 2 * tabHeight) * 0.35f
                        )
                        path.cubicTo(
                            cuterWidth - tabHeight * 0.75f,
                            tabHeight + (cuterHeight - 2 * tabHeight) * 0.3f,
                            cuterWidth - tabHeight * 0.75f,
                            tabHeight + (cuterHeight - 2 * tabHeight) * 0.7f,
                            cuterWidth,
                            tabHeight + (cuterHeight - 2 * tabHeight) * 0.65f
                        )
                        path.lineTo(
                            cuterWidth,
                            cuterHeight - tabHeight
                        )
                    }
                }

                // Bottom edge, traced right to left. In the last row it is straight; a horizontal
                // piece outside column 0 stops at x = tabWidth so its left allowance stays
                // outside.
                if (row == rowCountS) {
                    if (isHorizontal) {
                        if (col == 0) {
                            path.lineTo(0.0f, cuterHeight)
                        } else {
                            path.lineTo(tabWidth, cuterHeight)
                        }
                    } else {
                        path.lineTo(0.0f, cuterHeight)
                    }
                } else if (isHorizontal) {
                    // Horizontal pieces above the last row: the bottom edge curves 0.75 tab
                    // heights up into the piece, a notch, mirroring their top-edge notch.
                    when (col) {
                        0 -> {
                            path.lineTo((cuterWidth - tabWidth) * 0.65f, cuterHeight)
                            path.cubicTo(
                                (cuterWidth - tabWidth) * 0.7f,
                                cuterHeight - tabHeight * 0.75f,
                                (cuterWidth - tabWidth) * 0.3f,
                                cuterHeight - tabHeight * 0.75f,
                                (cuterWidth - tabWidth) * 0.35f,
                                cuterHeight
                            )
                            path.lineTo(0.0f, cuterHeight)
                        }
                        columnCountS -> {
                            path.lineTo(tabWidth + (cuterWidth - tabWidth) * 0.65f, cuterHeight)
                            path.cubicTo(
                                tabWidth + (cuterWidth - tabWidth) * 0.7f,
                                cuterHeight - tabHeight * 0.75f,
                                tabWidth + (cuterWidth - tabWidth) * 0.3f,
                                cuterHeight - tabHeight * 0.75f,
                                tabWidth + (cuterWidth - tabWidth) * 0.35f,
                                cuterHeight
                            )
                            path.lineTo(tabWidth, cuterHeight)
                        }
                        else -> {
                            path.lineTo(tabWidth + (cuterWidth - 2 * tabWidth) * 0.65f, cuterHeight)
                            path.cubicTo(
                                tabWidth + (cuterWidth - 2 * tabWidth) * 0.7f,
                                cuterHeight - tabHeight * 0.75f,
                                tabWidth + (cuterWidth - 2 * tabWidth) * 0.3f,
                                cuterHeight - tabHeight * 0.75f,
                                tabWidth + (cuterWidth - 2 * tabWidth) * 0.35f,
                                cuterHeight
                            )
                            path.lineTo(tabWidth, cuterHeight)
                        }
                    }
                } else {
                    // Vertical pieces above the last row: the edge runs along y = height -
                    // tabHeight, and cy works out to height - 0.25 tabHeight for either factor
                    // (height 500, tab 100: bottom 400, cy 475), so the curve dips into the lower
                    // allowance as a tab.
                    val factor = if (row == 0) 1 else 2
                    val top =
                        cuterHeight - factor * tabHeight
                    val bottom = cuterHeight - tabHeight
                    val cy =
                        (factor - 1) * tabHeight + (tabHeight * 0.75f + top)

                    path.lineTo(cuterWidth * 0.65f, bottom)
                    path.cubicTo(cuterWidth * 0.7f, cy, cuterWidth * 0.3f, cy,
                        cuterWidth * 0.35f,
                        bottom)
                    path.lineTo(0.0f, bottom)
                }

                when {
                    // Left edge, traced bottom to top. In column 0 it is straight back to the
                    // contour's start point; only the top-left vertical piece calls close(), while
                    // the other column-0 outlines just end where they began.
                    col == 0 -> {
                        when {
                            isHorizontal -> path.lineTo(0.0f, 0.0f)
                            row == 0 -> path.close()
                            else -> path.lineTo(0.0f, tabHeight)
                        }
                    }
                    // Horizontal pieces: the left edge runs at x = tabWidth and bulges 0.75 tab
                    // heights out into the left allowance, a tab, ending at (tabWidth, 0) where
                    // the contour began.
                    isHorizontal -> {
                        path.lineTo(tabWidth, 0.65f * cuterHeight)
                        path.cubicTo(
                            tabWidth - tabHeight * 0.75f,
                            0.7f * cuterHeight,
                            tabWidth - tabHeight * 0.75f,
                            0.3f * cuterHeight,
                            tabWidth,
                            0.35f * cuterHeight
                        )
                        path.lineTo(tabWidth, 0.0f)
                    }
                    // Vertical pieces: the left edge stays at x = 0 and curves 0.75 tab heights
                    // inward, a notch, matching their right-edge notch.
                    row == 0 -> {
                        path.lineTo(0.0f, 0.65f * (cuterHeight - tabHeight))
                        path.cubicTo(
                            tabHeight * 0.75f,
                            0.7f * (cuterHeight - tabHeight),
                            tabHeight * 0.75f,
                            0.3f * (cuterHeight - tabHeight),
                            0.0f,
                            0.35f * (cuterHeight - tabHeight)
                        )
                        path.lineTo(0.0f, 0.0f)
                    }
                    row == rowCountS -> {
                        path.lineTo(
                            0.0f,
                            tabHeight + 0.65f * (cuterHeight - tabHeight)
                        )
                        path.cubicTo(
                            tabHeight * 0.75f,
                            tabHeight + 0.7f * (cuterHeight - tabHeight),
                            tabHeight * 0.75f,
                            tabHeight + 0.3f * (cuterHeight - tabHeight),
                            0.0f,
                            tabHeight + 0.35f * (cuterHeight - tabHeight)
                        )
                        path.lineTo(0.0f, tabHeight)
                    }
                    else -> {
                        path.lineTo(
                            0.0f,
                            tabHeight + 0.65f * (cuterHeight - 2 * tabHeight)
                        )
                        path.cubicTo(
                            tabHeight * 0.75f,
                            tabHeight + 0.7f * (cuterHeight - 2 * tabHeight),
                            tabHeight * 0.75f,
                            tabHeight + 0.3f * (cuterHeight - 2 * tabHeight),
                            0.0f,
                            tabHeight + 0.35f * (cuterHeight - 2 * tabHeight)
                        )
                        path.lineTo(0.0f, tabHeight)
                    }
                }

                // A new ARGB_8888 bitmap the size of the cut image; it starts fully transparent.
                val dstBitmap = Bitmap.createBitmap(
                    cuter.bitmap!!.width, cuter.bitmap!!.height, Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(dstBitmap)
                // Draw order matters: the outline is filled first, the cut image is then drawn
                // with maskPaint over that fill, and the border is drawn last so it lies on top of
                // the image.
                canvas.drawPath(path, this.cutter.fillPaint)
                canvas.drawBitmap(cuter.bitmap!!, 0.0f, 0.0f, this.cutter.maskPaint)
                canvas.drawPath(path, this.cutter.borderPaint)

                // rect is the piece's grid cell in cropped-image coordinates, without tab
                // allowances. The tag is its centre: cell (1,1) of 333 x 300 cells spans 333,300
                // to 666,600 and gets tag 499_450, so no two cells share a tag.
                val rect = Rect(
                    outLeft,
                    outTop,
                    singleImgWidthW + outLeft,
                    singleImgHeightH + outTop
                )
                val tag = "${rect.centerX()}_${rect.centerY()}"
                pieceCoordInfos.add(
                    CoordItem(
                        offsetX = cuter.offsetX,
                        offsetY = cuter.offsetY,
                        tag = tag,
                        rect = rect,
                        bitmap = dstBitmap,
                        mode = pieceMode,
                        row = row,
                        col = col,
                        horizontalGravity = cuter.horizontalGravity,
                        verticalGravity = cuter.verticalGravity,
                    )
                )

                // The CoordItem and the PuzzlePiece share the same dstBitmap and tag; width and
                // height start at the bitmap size and may be rescaled below.
                this.pieces.add(PuzzlePiece().apply {
                    this.row = row
                    this.col = col
                    this.bitmap = dstBitmap
                    this.tag = tag
                    width = dstBitmap.width
                    height = dstBitmap.height
                    mode = pieceMode
                    horizontalGravity = cuter.horizontalGravity
                    verticalGravity = cuter.verticalGravity
                })

                // The path is in piece-local coordinates; PathItem pairs it with the Cuter offsets
                // and the piece's mode.
                pathItems.add(
                    PathItem(
                        path,
                        cuter.offsetX.toFloat(),
                        cuter.offsetY.toFloat(),
                        pieceMode
                    )
                )
                pathArr.add(path)
                outLeft += singleImgWidthW
            }
            // Written on every row with the same value, columnCount * singleImgWidthW, e.g. 999
            // for three 333 px columns.
            this.coord.pathViewWidth = outLeft
            outTop += singleImgHeightH
        }

        // coord is filled only after every piece is cut; pathViewHeight is rowCount *
        // singleImgHeightH, and the margins are the image view's left and top from its layout.
        this.coord.apply {
            outMarginLeft = positionX
            outMarginTop = positionY
            piecesWidth = singleImgWidthW
            piecesHeight = singleImgHeightH
            items = pieceCoordInfos
            paths = pathArr
            pathItem = pathItems
            pathViewHeight = outTop
        }

        // When childWidth is positive, display sizes are fitted to it, with heights scaled by
        // childWidth over the widest bitmap in pieces, including pieces added by earlier cuts.
        if (this.cutter.childWidth > 0) {
            var maxWidth = 0f
            var maxHeight = 0f
            this.pieces.forEach {
                maxWidth = max(maxWidth, it.bitmap?.width?.toFloat() ?: 0f)
                maxHeight = max(maxHeight, it.bitmap?.height?.toFloat() ?: 0f)
            }
            this.pieces.forEach {
                if (CuterMode.isHorizontal(it.mode)) {
                    // Horizontal pieces take childWidth as width. For horizontalGravity below 2,
                    // the first column gets childMargin at its start and the last at its end; at 2
                    // or more, existing margins are left unchanged.
                    if (it.horizontalGravity >= 2) {
                        it.width = this.cutter.childWidth
                    } else {
                        it.width = this.cutter.childWidth
                        when (it.col) {
                            0 -> {
                                it.marginStart = cutter.childMargin
                                it.marginEnd = 0
                            }
                            columnCount - 1 -> {
                                it.marginStart = 0
                                it.marginEnd = cutter.childMargin
                            }
                            else -> {
                                it.marginStart = 0
                                it.marginEnd = 0
                            }
                        }
                    }
                    // Integer arithmetic: height 300, childWidth 200 and a widest bitmap of 555
                    // give 60000 / 555 = 108.
                    it.height = it.height * cutter.childWidth / maxWidth.toInt()
                } else {
                    // Vertical pieces are childMargin narrower, and their height is scaled in
                    // floating point and truncated, which gives the same 108 for the numbers
                    // above.
                    it.width = this.cutter.childWidth - this.cutter.childMargin
                    if (it.verticalGravity >= 2) {
                        it.height = (it.height * cutter.childWidth / maxWidth).toInt()
                    } else {
                        it.height = (it.height * cutter.childWidth / maxWidth).toInt()
                    }
                }
            }
        }

        // Returning Unit, never the coroutine-suspended marker, tells any caller that the work is
        // complete.
        return Unit
    }
}

/**
 * Cuts the image shown in the cutter's image view into rowCount x columnCount pieces, filling
 * pieces and coord; runs on the calling thread.
 */
internal fun cutPuzzle(
    rowCount: Int,
    columnCount: Int,
    cutter: PuzzleImageCuter,
    pieces: ArrayList<PuzzlePiece>,
    coord: PieceCoord,
) {
    // With no completion continuation, invokeSuspend is called directly; since the body never
    // suspends, pieces and coord are filled before cutPuzzle returns.
    CutPuzzleContinuation(rowCount, columnCount, cutter, pieces, coord, null).invokeSuspend(Result.success(Unit))
}
