/*
 * A mutable layout holder for grid size, outer margins, piece size, per-piece CoordItem data,
 * paths and path view size, filled in by assigning its properties.
 */
package com.valvobex.wallpaper.data.model.puzzle

import android.graphics.Path

class PieceCoord {
    var rows = 0
    var cols = 0
    var outMarginLeft = 0
    var outMarginTop = 0
    var piecesWidth = 0
    var piecesHeight = 0
    /**
     * The lists start as null and the numbers as 0 until they are set, so readers must handle
     * both.
     */
    var items: List<CoordItem>? = null
    var paths: List<Path>? = null
    var pathItem: List<PathItem>? = null
    var pathViewWidth = 0
    var pathViewHeight = 0

    override fun toString(): String {
        return "PieceCoord(rows=$rows, cols=$cols, outMarginLeft=$outMarginLeft, outMarginTop=$outMarginTop, piecesWidth=$piecesWidth, piecesHeight=$piecesHeight, items=$items, paths=$paths, pathViewWidth=$pathViewWidth, pathViewHeight=$pathViewHeight)"
    }
}
