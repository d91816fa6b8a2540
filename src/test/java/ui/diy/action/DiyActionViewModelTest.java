package ui.diy.action;

import android.app.Application;
import android.os.Looper;

import com.valvobex.wallpaper.data.model.Multiple;
import com.valvobex.wallpaper.data.model.diy.DiyActionItem;
import com.valvobex.wallpaper.data.model.diy.DiyActionTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The DIY action list (the screen the drawer's DIY entry opens) offers the DIY kinds under its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiyActionViewModelTest {

  @Test
  public void listsTheDiyKindsUnderTheTitle() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    DiyActionViewModel viewModel = new DiyActionViewModel(app);
    List<Multiple> list = null;
    for (int i = 0; i < 500 && list == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      list = viewModel.getDiyActionList().getValue();
      if (list == null) Thread.sleep(10);
    }
    assertNotNull(list);
    assertTrue(list.get(0) instanceof DiyActionTitle);
    assertEquals(1, ((DiyActionItem) list.get(1)).getType());
    assertEquals(2, ((DiyActionItem) list.get(2)).getType());
    assertEquals("Photo", ((DiyActionItem) list.get(1)).getText().toString());
    // Parallax (3) and gravity (4) follow only when their switches are on.
    for (int i = 3; i < list.size(); i++) {
      int type = ((DiyActionItem) list.get(i)).getType();
      assertTrue(type == 3 || type == 4);
    }
  }
}
