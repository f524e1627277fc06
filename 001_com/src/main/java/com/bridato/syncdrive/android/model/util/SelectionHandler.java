/*
 * Serves paged lists of stored items from the "selection.db" SQLite database, filtered by item
 * type. getSelectionList maps the query's type string to a number. Under the shared lock it then
 * opens the connection through openDatabase, counts matching rows and reads one page.
 * getItemFromCursor2 deserializes each row's blob into a DescriptionItem. The handle, open helper
 * and lock are static, so all instances share one connection.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.util.Log;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SelectionHandler {

	/**
	 * getSelectionList holds this lock from opening the database until both cursors are closed.
	 */
	public static Object lock = new Object();

	public final Context context;

	public final Log log;

	public static SQLiteDatabase database;

	public static OpenHelper openHelper;

	public final ObjectInputStreamFactory objectInputStreamFactory;

	public final ObjectOutputStreamFactory objectOutputStreamFactory;

	@Inject
	public SelectionHandler(Context context,
                            final Log log,
                            Converter converter,
                            ObjectOutputStreamFactory objectOutputStreamFactory,
                            ObjectInputStreamFactory objectInputStreamFactory) {
		super();
		this.context = context;
		this.log = log;
		this.objectOutputStreamFactory = objectOutputStreamFactory;
		this.objectInputStreamFactory = objectInputStreamFactory;
	}

	/**
	 * As an inner class it can use the outer log. onCreate builds nothing, because openDatabase
	 * creates the table itself.
	 */
	public class OpenHelper extends SQLiteOpenHelper {
		public OpenHelper(Context context) {
			super(context, "selection.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only SelectionTable is dropped; the next openDatabase call creates it again.
			log.warn("SelectionHandler", "Upgrading database, this will drop tables and recreate.");
			db.execSQL(String.format("DROP TABLE IF EXISTS %s", "SelectionTable"));
		}
	}

	/**
	 * the requested itemType: 0 all types, 1 pictures, 2 videos, 3 songs, 4 documents, 11 not supported, 12 gallery
	 */
	public DescriptionContainer<DescriptionItem> getSelectionList(
			ListQueryDto listQueryDto, int offset, int limit) {
		DescriptionContainer<DescriptionItem> result = new DescriptionContainer<DescriptionItem>();
		List<DescriptionItem> items = new ArrayList<DescriptionItem>();
		// Strings found in neither chain, null included, leave 0, so every row is counted and
		// listed.
		int itemType = 0;
		if ("PICTURE_SELECTED".equals(listQueryDto.getTypeOfItem())) {
			itemType = 1;
		} else if ("PICTURE_ALBUMS_SELECTED".equals(listQueryDto.getTypeOfItem())) {
			itemType = 6;
		} else if ("VIDEO_SELECTED".equals(listQueryDto.getTypeOfItem())) {
			itemType = 2;
		} else if ("VIDEO_PLAYLIST_SELECTED".equals(listQueryDto.getTypeOfItem())) {
			itemType = 7;
		}
		// This is a separate chain, and none of its strings match a value set above.
		// "VIDEO_SELECTED" therefore keeps 2.
		if ("GALLERY_SELECTED".equals(listQueryDto.getTypeOfItem())) {
            itemType = 12;
        } else if ("GALLERY_ALBUMS_SELECTED".equals(listQueryDto.getTypeOfItem())) {
            itemType = 13;
        } else if ("SONG_SELECTED".equals(listQueryDto.getTypeOfItem())) {
			itemType = 3;
		} else if ("SONG_PLAYLIST_SELECTED".equals(listQueryDto.getTypeOfItem())) {
			itemType = 8;
		} else if ("DOCUMENT_SELECTED".equals(listQueryDto.getTypeOfItem())) {
			itemType = 4;
		} else if ("NOT SUPPORTED".equals(listQueryDto.getTypeOfItem())) {
			itemType = 11;
		}
		DescriptionItem item = null;
		synchronized (lock) {
			openDatabase();
			// "SONG_SELECTED" gives SELECT Count(*) FROM SelectionTable WHERE itemType == 3. The
			// count goes to result.total, which is left unset when the cursor has no rows.
			String selection = itemType == 0 ? String
					.format("SELECT Count(*) FROM %s",
							"SelectionTable")
					: String.format(
							"SELECT Count(*) FROM %s WHERE %s == %d",
							"SelectionTable", "itemType",
							itemType);
			Cursor c = database.rawQuery(selection, null);
			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					result.total = c.getInt(0);
				}
				c.close();
			}
			// offset is compared with orderNumber rather than used to skip rows. Offset 20 with
			// limit 10 gives up to 10 rows with orderNumber 20 or more, in orderNumber order.
			selection = itemType == 0 ? String
					.format("SELECT * FROM %s WHERE %s >= %d order by %s LIMIT %d",
							"SelectionTable", "orderNumber",
							offset, "orderNumber",
							limit)
					: String
							.format("SELECT * FROM %s WHERE %s == %d AND %s >= %d order by %s LIMIT %d",
									"SelectionTable", "itemType",
									itemType, "orderNumber", offset,
									"orderNumber", limit);
			c = database.rawQuery(selection, null);
			if (c != null) {
				while (c.moveToNext()) {
					try {
						item = getItemFromCursor2(c);
						items.add(item);
					} catch (Exception e) {
						log.error("SelectionHandler", "getPlayNowList()", e);
					}
				}
				c.close();
			}
        }
        result.items = items;
        // start echoes the requested offset, not the first returned orderNumber.
        result.start = offset;
        return result;

	}

	/**
	 * Reads the current row's "item" blob and deserializes it through the injected input stream
	 * factory. Any failure is logged and yields null instead of an exception.
	 */
	public final DescriptionItem getItemFromCursor2(Cursor cursor) {
		DescriptionItem item = null;
		try {
			int column = cursor.getColumnIndex("item");
			byte[] buff = cursor.getBlob(column);
			ByteArrayInputStream bais = new ByteArrayInputStream(buff);
            // If openStream returns null, no object is read and null is returned.
            ObjectInputStream ois = objectInputStreamFactory.openStream(bais);
            if (ois != null) {
				try {
					item = (DescriptionItem) ois.readObject();
				} catch (IllegalStateException e) {
					log.error("SelectionHandler", "deserialize()", e);
				}
				ois.close();
			}
			bais.close();
		} catch (Exception e) {
			log.error("SelectionHandler", "getItemFromCursor()", e);
		}
		return item;
	}

    /**
     * Opens the shared connection only when none is open. It returns true only when it had to open
     * one, and false when the existing one is reused.
     */
    public final boolean openDatabase() {
        log.debug("SelectionHandler", "openDatabase");

        // if the DB was opened we simply return
        boolean openedDatabase = false;
        if (database != null && database.isOpen()) {
            log.debug("SelectionHandler", "openDatabase: Database is still open");
            openedDatabase = false;
        } else {
            log.debug("SelectionHandler", "openDatabase: Needed to open the database!");

            if (openHelper == null) {
                openHelper = new OpenHelper(context);
            }

            database = openHelper.getWritableDatabase();

            try {
                // A temporary table lives only as long as this connection, so it is created after
                // every fresh open, and rows stored before a reopen are gone. If creation fails,
                // the exception is printed and the method still reports the open.
                database.execSQL(String.format("CREATE TEMPORARY TABLE %s (%s TEXT PRIMARY KEY, %s INTEGER, %s INTEGER, %s BLOB)",
                        "SelectionTable", "uri", "orderNumber", "itemType", "item"));

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            openedDatabase = true;

        }
        return openedDatabase;
    }

}
