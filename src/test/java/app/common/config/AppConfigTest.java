package app.common.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void storedValueWinsOverTheResourceDefault() {
        assertEquals(0, Integer.parseInt(AppConfig.getStartupMode()));
        AppConfig.putString("startup_mode", "1");
        assertEquals("1", AppConfig.getStartupMode());
    }
}
