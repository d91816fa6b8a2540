/*
 * Parses SVG path strings with SvgPathParser.parse into an android Path and compares the computed
 * bounds. It also feeds each raw crop-shape resource through a SAX reader that uses
 * SvgPathParser.PathHandler, which fills the given Path. NATIVE graphics mode gives Path real
 * geometry, so computeBounds reflects the parsed segments.
 */
package svg;

import android.app.Application;
import android.graphics.Path;
import android.graphics.RectF;

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The crop shapes: SVG path data becomes an android Path, read from raw/ic_crop_shape_* as the crop screen reads them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SvgPathParserTest {

  private static RectF bounds(Path path) {
    RectF rect = new RectF();
    // Passing true asks for the exact bounds of the path.
    path.computeBounds(rect, true);
    return rect;
  }

  @Test
  public void absoluteAndRelativeCommandsDrawTheSameSquare() {
    RectF absolute = bounds(SvgPathParser.INSTANCE.parse("M10,10 L90,10 L90,90 L10,90 Z", new Path()));
    // Lowercase commands are relative. m10 10 starts at (10, 10), h80 goes to x 90, v80 goes to y
    // 90, and h-80 goes back to x 10, which gives the same square.
    RectF relative = bounds(SvgPathParser.INSTANCE.parse("m10 10 h80 v80 h-80 z", new Path()));
    // RectF equality compares all four edges, so the square must span exactly 10 to 90 on both
    // axes.
    assertEquals(new RectF(10, 10, 90, 90), absolute);
    assertEquals(absolute, relative);
  }

  @Test
  public void pairsAfterAMoveAreLines() {
    // "M0,0 50,0 50,20" is a move followed by two implicit lines.
    assertEquals(new RectF(0, 0, 50, 20), bounds(SvgPathParser.INSTANCE.parse("M0,0 50,0 50,20z", new Path())));
  }

  @Test
  public void everyCropShapeParsesInsideItsViewBox() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    int[] shapes = {
        R.raw.ic_crop_shape_circle, R.raw.ic_crop_shape_star, R.raw.ic_crop_shape_heart,
        R.raw.ic_crop_shape_pentagon, R.raw.ic_crop_shape_flower, R.raw.ic_crop_shape_water,
    };
    for (int resId : shapes) {
      Path path = new Path();
      // try-with-resources closes the raw stream even if parsing throws.
      try (InputStream in = app.getResources().openRawResource(resId)) {
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        // The handler fills the Path it was given, so the path is read only after parse returns.
        reader.setContentHandler(new SvgPathParser.PathHandler(path));
        reader.parse(new InputSource(in));
      }
      RectF rect = bounds(path);
      String name = app.getResources().getResourceEntryName(resId);
      assertFalse(name, path.isEmpty());
      // Every shape must fit within 0 to 100 on both axes, the view box this test assumes.
      assertTrue(name + " " + rect, rect.left >= 0 && rect.top >= 0 && rect.right <= 100 && rect.bottom <= 100);
      // Each shape must also cover more than half of that box in both directions, so a partial
      // parse or a wrong scale fails.
      assertTrue(name + " " + rect, rect.width() > 50 && rect.height() > 50);
    }
  }
}
