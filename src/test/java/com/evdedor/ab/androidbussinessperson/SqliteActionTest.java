/*
 * Checks that SqliteAction writes rows to the deliver table of deliver.db and that a plain query
 * reads them back unchanged, including a name with an apostrophe and Chinese text.
 */
package com.evdedor.ab.androidbussinessperson;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.evdedor.ab.androidbussinessperson.data.SqliteAction;
import com.evdedor.ab.androidbussinessperson.data.SqliteDateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SqliteActionTest {

    @Test
    public void insertStoresRowsInDeliverDbThatAQueryReadsBack() {
        // The helper's own database name and version are passed, with a null cursor factory.
        SqliteAction db = new SqliteAction(RuntimeEnvironment.getApplication(), SqliteDateHelper.DATABASE_NAME, null, SqliteDateHelper.VENSION);
        db.insert("O'Brien", "1", "13811112222", "C001", "高中");
        db.insert("刘芳", "2", "13822223333", "C002", "大专");
        // Ordering by code puts C001 first, so the first row is the O'Brien insert.
        Cursor cursor = db.getReadableDatabase().rawQuery("select username, sex, mobile, code, edu from deliver order by code", null);
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("O'Brien", cursor.getString(0));
        // The sex value is passed as the string "1" but reads back as the integer 1.
        assertEquals(1, cursor.getInt(1));
        assertEquals("13811112222", cursor.getString(2));
        assertEquals("C001", cursor.getString(3));
        assertEquals("高中", cursor.getString(4));
        // The open database's path is compared with the app's deliver.db path, so DATABASE_NAME
        // must resolve to that file.
        assertEquals(RuntimeEnvironment.getApplication().getDatabasePath("deliver.db").getPath(), db.getReadableDatabase().getPath());
    }
}
