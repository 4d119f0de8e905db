/*
 * Checks three helper rules. A preference read returns the stored value only when the default is a
 * String. The letter shift wraps within each case and leaves other characters unchanged. The
 * content reader returns null when the application cannot read its assets.
 */
package pub.gmood99;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pub.gmood99.Helpers.ContentHelper;
import pub.gmood99.Helpers.ShPrefHelper;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void prefsReadOnlyWithAStringDefault() {
        ShPrefHelper.put(RuntimeEnvironment.getApplication(), "likes", 42);
        assertEquals("42", ShPrefHelper.get(RuntimeEnvironment.getApplication(), "likes", ""));
        // A default that is not a String gives null even though a value is stored under the key.
        assertNull(ShPrefHelper.get(RuntimeEnvironment.getApplication(), "likes", 0));
    }

    @Test
    public void shiftWrapsLettersOnlyAndDecryptUndoesIt() {
        assertEquals("Cc-9 Ab!", ContentHelper.INSTANCE.encrypt("Zz-9 Xy!", 3));
        assertEquals("Zz-9 Xy!", ContentHelper.INSTANCE.decrypt("Cc-9 Ab!", 3));
        // A shift of 52 is two full turns of the 26-letter alphabet, so the text comes back
        // unchanged.
        assertEquals("Zz-9 Xy!", ContentHelper.INSTANCE.encrypt("Zz-9 Xy!", 52));
    }

    @Test
    public void contentIsNullWhenAssetsCannotBeRead() {
        AxaApplication running = ContentHelper.INSTANCE.getApplication();
        // A bare AxaApplication that was never attached cannot open assets. The running one is
        // restored in finally so later tests can still read content.
        ContentHelper.INSTANCE.setApplication(new AxaApplication());
        try {
            assertNull(ContentHelper.INSTANCE.getAxaContent());
        } finally {
            ContentHelper.INSTANCE.setApplication(running);
        }
    }
}
