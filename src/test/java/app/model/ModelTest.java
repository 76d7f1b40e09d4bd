/*
 * Robolectric tests for model classes. NamedVersion must survive a parcel round trip, including a
 * negative version with a fallback and a null name. ViewPosition must take left and top from a
 * laid-out view.
 */
package app.model;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.layout.ViewPosition;
import snapshot.ViewSnapshot;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {
    @Test
    public void namedVersionSurvivesParcel() {
        for (NamedVersion version : new NamedVersion[]{new NamedVersion("core", 7), new NamedVersion("core", -1, 3), new NamedVersion(null, 2)}) {
            Parcel parcel = Parcel.obtain();
            version.writeToParcel(parcel, 0);
            // Rewinds to the start so the creator reads what was just written.
            parcel.setDataPosition(0);
            NamedVersion back = NamedVersion.CREATOR.createFromParcel(parcel);
            assertEquals(version, back);
            assertEquals(version.name, back.name);
            assertEquals(version.getVersion(), back.getVersion());
        }
        assertEquals("NamedVersion{name=core, version=7}", new NamedVersion("core", 7).toString());
    }

    @Test
    public void viewPositionReadsLaidOutView() {
        View view = new View(RuntimeEnvironment.getApplication());
        // layout sets the bounds directly, giving left 12 and top 34 without a measure pass.
        view.layout(12, 34, 56, 78);
        ViewPosition position = new ViewPosition();
        position.updateFromView(new ViewSnapshot(view));
        assertEquals(12, position.left);
        assertEquals(34, position.top);
    }
}
