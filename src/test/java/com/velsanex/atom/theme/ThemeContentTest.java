/*
 * Every field of each nested R class is resolved by getIdentifier and compared with its id.
 * Drawables must load, and xml files must parse with each referenced resource present.
 */
package com.velsanex.atom.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.velsanex.atom.theme.cb.atomservice1899717.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** Loads the theme as the launcher does: by name, from the resources of this package. */
@RunWith(RobolectricTestRunner.class)
public class ThemeContentTest {
    @Test
    public void everyResourceOfRLoadsUnderItsName() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Resources res = RuntimeEnvironment.getApplication().getPackageManager().getResourcesForApplication(pkg);
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                // getIdentifier returns 0 for an unknown name, which fails against the real id;
                // the field name in the message names the broken resource.
                assertEquals(field.getName(), id, res.getIdentifier(field.getName(), type.getSimpleName(), pkg));
                if (type == R.drawable.class) {
                    assertNotNull(field.getName(), res.getDrawable(id, null));
                }
                if (type == R.xml.class) {
                    // themeinfo, wallpaper and appmap parse, and each resource that they name is packaged
                    XmlResourceParser xml = res.getXml(id);
                    while (xml.next() != XmlPullParser.END_DOCUMENT) {
                        // getAttributeCount is -1 except on a start tag, so only tag attributes
                        // are checked.
                        for (int i = 0; i < xml.getAttributeCount(); i++) {
                            // A non-reference attribute yields the default 0, and getResourceName
                            // throws for an id not in the table.
                            assertNotNull(res.getResourceName(xml.getAttributeResourceValue(i, 0)));
                        }
                    }
                }
            }
        }
    }
}
