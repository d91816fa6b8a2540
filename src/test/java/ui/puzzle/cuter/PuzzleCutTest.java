/*
 * Gives PuzzleImageCuter an ImageView laid out at 300 x 600 that shows a blank bitmap of the same
 * size. cutPuzzle then cuts it into 4 rows of 3 columns, filling the pieces list and the shared
 * PieceCoord. The tests check the grid's sizes and tags. They also hand the same PieceCoord to a
 * PuzzlePathView board and check when findDropCoord accepts or rejects a drop, and how addPiece
 * records a placed piece.
 */
package ui.puzzle.cuter;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvobex.wallpaper.data.model.puzzle.CoordItem;
import com.valvobex.wallpaper.data.model.puzzle.PieceCoord;
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece;
import com.valvobex.wallpaper.ui.puzzle.PuzzlePathView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kotlinx.coroutines.GlobalScope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * Cutting a picture shown 300 x 600 into 4 rows of 3 columns, and judging drops on the board the
 * pieces came from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PuzzleCutTest {

  private AppCompatActivity activity;
  private final ArrayList<PuzzlePiece> pieces = new ArrayList<>();
  /**
   * Shared between the cut and the board: cutPuzzle fills its items and sizes, and the board looks
   * cells up in it.
   */
  private final PieceCoord coord = new PieceCoord();

  @Before
  public void cut() {
    // Only create() is called, because the activity serves as the Context for the cutter and the
    // views.
    activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
    PuzzleImageCuter cutter = new PuzzleImageCuter(activity, GlobalScope.INSTANCE);
    ImageView image = new ImageView(activity);
    image.setImageBitmap(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888));
    // Lays the view out at its bitmap's size, so the shown size and the bitmap size are both 300 x
    // 600.
    image.layout(0, 0, 300, 600);
    cutter.setOriginImageView(image);
    // Rows and columns are set on the coord and also passed to cutPuzzle below, rows first.
    coord.setRows(4);
    coord.setCols(3);
    CutPuzzleContinuationKt.cutPuzzle(4, 3, cutter, pieces, coord);
  }

  @Test
  public void everyCellBecomesOnePieceWithItsOwnTag() {
    assertEquals(12, pieces.size());
    assertEquals(12, coord.getItems().size());
    // 300 / 3 columns gives pieces 100 px wide, and 600 / 4 rows gives pieces 150 px tall.
    assertEquals(100, coord.getPiecesWidth());
    assertEquals(150, coord.getPiecesHeight());
    // The board size equals the image's shown size, 300 x 600.
    assertEquals(300, coord.getPathViewWidth());
    assertEquals(600, coord.getPathViewHeight());
    // Tags go into a set, so a repeated tag would leave fewer than 12. The first cell, 100 x 150
    // at the origin, has its centre at (50, 75).
    Set<String> tags = new HashSet<>();
    for (PuzzlePiece piece : pieces) {
      tags.add(piece.getTag());
    }
    assertEquals(12, tags.size());
    // The first cell's tag is its centre.
    assertEquals("50_75", coord.getItems().get(0).getTag());
  }

  @Test
  public void aDropCountsOnlyInThePiecesOwnCellWithinATabOfIt() {
    // Built with an empty attribute set, the same constructor that layout inflation uses.
    PuzzlePathView board =
        new PuzzlePathView(activity, Robolectric.buildAttributeSet().build());
    // The board needs the coord before findDropCoord or addPiece, because both read its cells.
    board.setPieceCoord(coord);
    // Item 0 is the top-left cell, spanning x 0..100 and y 0..150.
    CoordItem first = coord.getItems().get(0);
    Rect cell = first.getRect();

    // assertSame shows the board returns the coord's own item.
    assertSame(first, board.findDropCoord(first.getTag(), cell.centerX(), cell.centerY()));
    // A third of a cell (33 px) past the edge still counts; further out it does not.
    assertNotNull(board.findDropCoord(first.getTag(), cell.right + 30, cell.centerY()));
    // From the right edge at x = 100, a drop at x = 160 is 60 px out, past the 33 px allowance
    // that x = 130 fell within.
    assertNull(board.findDropCoord(first.getTag(), cell.right + 60, cell.centerY()));
    // The right piece in another piece's cell is a miss.
    CoordItem second = coord.getItems().get(1);
    // Item 1 spans x 100..200, so x = 180 lies inside its cell, and the first piece's tag must not
    // match there.
    assertNull(board.findDropCoord(first.getTag(), second.getRect().centerX() + 30, cell.centerY()));
    // An unknown tag never places.
    assertNull(board.findDropCoord("default_tag", cell.centerX(), cell.centerY()));
  }

  @Test
  public void aPlacedPieceIsDrawnOnTheBoard() {
    PuzzlePathView board =
        new PuzzlePathView(activity, Robolectric.buildAttributeSet().build());
    board.setPieceCoord(coord);
    // With 3 columns, item 3 is the first cell of the second row, so the drawn piece reports row
    // 1, counting rows from 0.
    board.addPiece(coord.getItems().get(3));
    assertEquals(1, board.getPieceBitmaps().size());
    assertEquals(1, board.getPieceBitmaps().get(0).getRow());
  }
}
