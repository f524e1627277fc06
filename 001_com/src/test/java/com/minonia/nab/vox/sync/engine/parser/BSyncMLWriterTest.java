package com.minonia.nab.vox.sync.engine.parser;

import static org.junit.Assert.assertEquals;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A SyncML status written by BSyncMLWriter reads back through WbXmlParser with the ids, command
 * and code the engine set on it.
 */
@RunWith(RobolectricTestRunner.class)
public class BSyncMLWriterTest {

    /** Keeps the text of each element by the tag that opened it. */
    private static final class TextCollector implements IWbXmlEvent {
        final List<Integer> open = new ArrayList<>();
        final List<Integer> started = new ArrayList<>();
        final Map<Integer, String> texts = new HashMap<>();

        @Override
        public void onBytes(byte[] data) {
        }

        @Override
        public void onEndTag(int page, int tag) {
            open.remove(open.size() - 1);
        }

        @Override
        public void onStartTag(int page, int tag) {
            open.add(SYNCMLENUM.TagTable.getTagToken(page, tag));
            started.add(SYNCMLENUM.TagTable.getTagToken(page, tag));
        }

        @Override
        public void onText(String text) {
            texts.put(open.get(open.size() - 1), text);
        }
    }

    @Test
    public void statusReadsBackWithItsIdsCommandAndCode() throws Exception {
        LogImpl log = new LogImpl(new ThreadUtils(), RuntimeEnvironment.getApplication(), "test");
        WbXmlWriter xml = new WbXmlWriter(log, 500);
        BSyncMLWriter writer = new BSyncMLWriter();
        writer.writer = xml;
        writer.log = log;
        xml.writeDocumentStart(0, 4609, false);
        TStatus status = new TStatus();
        status.cmdId = 7;
        status.msgRef = 2;
        status.cmdRef = 3;
        status.cmd = 1;
        status.code = 200;
        writer.writeStatus(status);

        TextCollector events = new TextCollector();
        new WbXmlParser(log, events, new TWbXmlExtension(-1, 0))
                .parse(new ByteArrayInputStream(xml.takeBytes()));

        assertEquals("7", events.texts.get(8));
        assertEquals("3", events.texts.get(25));
        assertEquals("Alert", events.texts.get(7));
        assertEquals("200", events.texts.get(12));
    }

    /** A client item the server has no id for yet goes as an Add that names the item as its Source. */
    @Test
    public void itemWithoutServerIdIsWrittenAsAddWithItsSource() throws Exception {
        LogImpl log = new LogImpl(new ThreadUtils(), RuntimeEnvironment.getApplication(), "test");
        WbXmlWriter xml = new WbXmlWriter(log, 500);
        BSyncMLWriter writer = new BSyncMLWriter();
        writer.writer = xml;
        writer.log = log;
        writer.maxSize = 10000;
        xml.writeDocumentStart(0, 4609, false);
        TSyncCmd add = new TSyncCmd(4);
        add.cmdId = 5;
        add.items = new TItem[]{new TItem()};
        add.items[0].source = new TSourceTarget();
        add.items[0].source.locUri = "12";
        writer.writeSyncCommand(add);

        TextCollector events = new TextCollector();
        new WbXmlParser(log, events, new TWbXmlExtension(-1, 0))
                .parse(new ByteArrayInputStream(xml.takeBytes()));

        // Add, CmdID, Meta, Item, Source, LocURI: no Target, and the item's id under its Source.
        assertEquals(Arrays.asList(1, 8, 23, 17, 37, 20), events.started);
        assertEquals("12", events.texts.get(20));
    }
}
