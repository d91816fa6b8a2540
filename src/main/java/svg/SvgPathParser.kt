/*
 * PathHandler is a SAX handler that passes the d attribute of each path element it meets to parse,
 * so every path in a document is appended to one shared Path. parse splits the text into command
 * letters and numbers, then walks them one by one. While walking, it tracks the current point and
 * the start of the current subpath, which a close command returns to.
 */
package svg

import android.graphics.Path
import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

/**
 * Reads the path data of SVG files (the crop shapes) into android.graphics.Path: the move, line,
 * horizontal, vertical, cubic, quadratic and close commands, absolute (upper case) and relative
 * (lower case); a command letter may be left out for repeated coordinates.
 */
object SvgPathParser {

    /** SAX handler that adds the "d" data of every path element it meets to [path]. */
    class PathHandler(private val path: Path) : DefaultHandler() {
        override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes) {
            // Uses the local name when the parser supplies one and the qualified name otherwise,
            // so matching works with and without namespace processing.
            val name = if (localName.isNullOrEmpty()) qName else localName
            if (name == "path") {
                attributes.getValue("d")?.let { parse(it, path) }
            }
        }
    }

    /**
     * Matches a single letter, or a number with an optional sign, fraction and exponent. Commas
     * and spaces match nothing and so only separate tokens; "10-5" yields 10 and -5.
     */
    private val token = Regex("[A-Za-z]|[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?")

    /** Appends the commands of [data] to [path] and returns it. */
    fun parse(data: String, path: Path = Path()): Path {
        val tokens = token.findAll(data).map { it.value }.toList()
        var i = 0
        var command = ' '
        var x = 0f
        var y = 0f
        var startX = 0f
        var startY = 0f
        // A command given too few numbers makes this read past the end of tokens and throw
        // IndexOutOfBoundsException.
        fun next(): Float = tokens[i++].toFloat()
        while (i < tokens.size) {
            // A number where a letter could stand repeats the last command. Before any command has
            // been read, command is a blank, which the else branch rejects.
            if (tokens[i][0].isLetter()) {
                command = tokens[i++][0]
                if (command == 'Z' || command == 'z') {
                    path.close()
                    x = startX
                    y = startY
                    continue
                }
            }
            val relative = command.isLowerCase()
            // Relative commands add to the current point and absolute ones add to zero. After M 10
            // 10, "l 5 0" goes to (15, 10) while "L 5 0" goes to (5, 0). For C and Q, every
            // control point is measured from the same starting point.
            val ox = if (relative) x else 0f
            val oy = if (relative) y else 0f
            when (command.uppercaseChar()) {
                'M' -> {
                    x = ox + next(); y = oy + next()
                    path.moveTo(x, y)
                    startX = x; startY = y
                    // Further pairs after a move are lines.
                    command = if (relative) 'l' else 'L'
                }
                'L' -> {
                    x = ox + next(); y = oy + next()
                    path.lineTo(x, y)
                }
                'H' -> {
                    x = ox + next()
                    path.lineTo(x, y)
                }
                'V' -> {
                    y = oy + next()
                    path.lineTo(x, y)
                }
                'C' -> {
                    val x1 = ox + next(); val y1 = oy + next()
                    val x2 = ox + next(); val y2 = oy + next()
                    x = ox + next(); y = oy + next()
                    path.cubicTo(x1, y1, x2, y2, x, y)
                }
                'Q' -> {
                    val x1 = ox + next(); val y1 = oy + next()
                    x = ox + next(); y = oy + next()
                    path.quadTo(x1, y1, x, y)
                }
                else -> throw IllegalArgumentException("Unsupported path command '$command' in: $data")
            }
        }
        return path
    }
}
