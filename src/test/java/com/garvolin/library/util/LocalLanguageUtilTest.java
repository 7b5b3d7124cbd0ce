/*
 * Checks that LocalLanguageUtil reports 0 before anything is saved and returns the saved value
 * afterwards, fetching the util through getInstance on each call.
 */
package com.garvolin.library.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalLanguageUtilTest {

    @Test
    public void followsTheSystemUntilALanguageIsSaved() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(0, LocalLanguageUtil.getInstance(app).getSelectLanguage());

        // The read below goes through getInstance again, so the saved value must be reachable from
        // there and not only from the object used for saving.
        LocalLanguageUtil.getInstance(app).saveLanguage(3);

        assertEquals(3, LocalLanguageUtil.getInstance(app).getSelectLanguage());
    }
}
