package com.SDTCOStyle.Layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParserTest {

    @Test
    public void readsTheShippedContentWithParentsAndDefaults() throws JSONException {
        Parser parser = new Parser(RuntimeEnvironment.getApplication(), "datas/data.json");
        assertEquals(11, parser.getCountRows());

        Model page = parser.getRow(0, null);
        assertEquals(Model.eventType.showForm, page.eType);
        assertNull(page.Parent);
        assertEquals(2, page.e.Page.size());
        assertEquals("images/1.png", page.e.Page.get(1).Image);
        assertTrue(page.e.Page.get(1).CanShare);
        assertEquals("", page.e.Page.get(0).StylePath);
        assertEquals("", page.e.URL);

        Model list = parser.getRow(1, null);
        assertEquals(2, list.e.ListRow.size());
        Model child = list.e.ListRow.get(1);
        assertSame(list, child.Parent);
        assertEquals("Chapter two", child.Text);
        assertTrue(child.e.ListCell.isEmpty());

        assertTrue(parser.getRow(7, null).Hidde);
        assertFalse(parser.getRow(6, null).Hidde);
        assertEquals("7", parser.getRow(6, null).e.URL);
    }

    @Test
    public void badRowsAndMissingAssetsAreReported() {
        Parser parser = new Parser(RuntimeEnvironment.getApplication(), "menu/menu.json");
        try {
            parser.getRow(parser.getCountRows(), null);
            fail("a row past the end must throw");
        } catch (JSONException expected) {
        }
        assertEquals(0, new Parser(RuntimeEnvironment.getApplication(), "datas/missing.json").getCountRows());
    }
}
