/*
 * Prints instead of asserting: the URL the launched activity loaded, the class registered under
 * each of the six JavaScript interface names, and whether the overlay is shown.
 */
package app.webview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start extends AppTest {
    @Test
    public void start() {
        System.out.println("URL loaded: " + web.getLastLoadedUrl());
        for (String name : new String[]{"Android", "PageOpen", "PageClose", "LogOpen", "Text", "WindowClose"}) {
            System.out.println("window." + name + ": " + web.getJavascriptInterface(name).getClass().getName());
        }
        System.out.println("overlay shown: " + activity.rootLayout.isShown());
    }
}
