/*
 * Turns in-memory sync commands (Alert, Sync, Get, Add, Replace, Move, Map, Results, Status) into
 * numeric-tag WBXML on the shared writer. Each command method opens its element and writes the
 * command id. It then adds meta through writeMetaInf and items through writeItems, which calls
 * writeItem and writeSourceTarget, and closes the element. Several command methods first estimate
 * their size against maxSize minus the writer's running byteCount, so an oversized command throws
 * before any of its bytes are written. Device-info and property items are encoded into a separate
 * WbXmlWriter and embedded as opaque data. writer, maxSize and log must be set before any write
 * call.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.io.IOException;

public class BSyncMLWriter {
    /**
     * Byte budget for the whole output; both available-size getters subtract the bytes already
     * written and a fixed reserve from it.
     */
    public int maxSize;
    /**
     * Passed to the nested WbXmlWriters built for device-info and property data.
     */
    public Log log;
    /**
     * Single output stream that every write method appends to; its byteCount is what the size
     * checks read, so anything written around it must keep that count in step.
     */
    public WbXmlWriter writer;

    /**
     * Always writes exactly one item, with no size check: either the alert's first item or one
     * built from its target, source and anchors.
     */
    public final void writeAlert(TAlert alert) {
        this.writer.writeOpenTagCode(0, 2, true);
        this.writer.writeTagWithText(8, Integer.toString(alert.alertCode));
        this.writer.writeTagWithText(12, Integer.toString(alert.alertData));
        // Only items[0] is used; any further items in the array are not written.
        TItem item = null;
        if (alert.items != null && alert.items.length > 0) {
            item = alert.items[0];
        }
        if (item == null) {
            item = new TItem();
            item.target = alert.target;
            item.source = alert.source;
            // Meta is built only when there is an anchor, so an alert with neither anchor gets an
            // item without a Meta element, because writeItem skips a null meta.
            if (alert.nextAnchor != null || alert.lastAnchor != null) {
                item.meta = new TMetaInf();
                item.meta.nextAnchor = alert.nextAnchor;
                item.meta.lastAnchor = alert.lastAnchor;
            }
        }
        writeItem(item);
        this.writer.writeEndTag();
    }

    /**
     * Estimates 80 + target locUri + source locUri + displayName lengths + 10, and throws a buffer
     * overflow if that exceeds getAvailableCommandSize. Example: target "./contacts" (10 chars),
     * source "db" (2 chars), no displayName gives 102, so a budget of 100 throws. Item data is not
     * counted. items must be non-empty, since items[0] is read unconditionally.
     */
    public final void writeSync(TSyncCmd syncCmd) throws SyncParserException {
        int availableSize = getAvailableCommandSize();
        TSourceTarget tSourceTarget = syncCmd.items[0].target;
        int cmdSize = 80;
        if (!(tSourceTarget == null || tSourceTarget.locUri == null)) {
            cmdSize = 80 + tSourceTarget.locUri.length();
        }
        tSourceTarget = syncCmd.items[0].source;
        if (!(tSourceTarget == null || tSourceTarget.locUri == null)) {
            cmdSize += tSourceTarget.locUri.length();
        }
        if (syncCmd.displayName != null) {
            cmdSize += syncCmd.displayName.length();
        }
        cmdSize += 10;
        if (cmdSize > availableSize) {
            throw new SyncParserException(new TBufferOverFlow(availableSize, cmdSize));
        }
        this.writer.writeOpenTag(13);
        this.writer.writeTagWithText(8, Integer.toString(syncCmd.cmdId));
        if (syncCmd.noResponse) {
            this.writer.writeEmptyTag(36);
        }
        // Meta comes from the command itself (toMetaInf), before the items.
        writeMetaInf(syncCmd.toMetaInf());
        writeItems(syncCmd.items);
        this.writer.writeEndTag();
    }

    /**
     * No size check. A Meta element is written only when metaType or location is set; otherwise
     * meta stays null and writeMetaInf writes nothing.
     */
    public final void writeGet(TGet get) {
        this.writer.writeOpenTag(16);
        this.writer.writeTagWithText(8, Integer.toString(get.cmdId));
        TMetaInf meta = null;
        if (get.metaType != null) {
            meta = new TMetaInf();
            meta.type = get.metaType;
        }
        if (get.location != null) {
            if (meta == null) {
                meta = new TMetaInf();
            }
            meta.location = get.location;
        }
        writeMetaInf(meta);
        writeItems(get.items);
        this.writer.writeEndTag();
    }

    /**
     * Reserves 170 bytes of the budget. Example: maxSize 10000 and byteCount 2000 give 7830. The
     * result goes negative once byteCount passes maxSize − 170.
     */
    public final int getAvailableDataSize() {
        return this.maxSize - this.writer.byteCount - 170;
    }

    /**
     * Reserves 80 bytes, so with the same numbers as above it returns 7920. Every size-checked
     * command compares its estimate against this value, taken before it writes anything.
     */
    public final int getAvailableCommandSize() {
        return this.maxSize - this.writer.byteCount - 80;
    }

    /**
     * A null item writes nothing. Child order is source, sourceParent, target, targetParent, meta,
     * data, then the moreData marker. When devInf or properties is set, item.data is overwritten
     * with freshly encoded bytes, so the item passed in is changed as a side effect.
     */
    public final void writeItem(TItem item) {
        if (item != null) {
            this.writer.writeOpenTag(17);
            if (item.source != null) {
                writeSourceTarget(37, item.source);
            }
            if (item.sourceParent != null) {
                writeSourceTarget(119, item.sourceParent);
            }
            if (item.target != null) {
                writeSourceTarget(45, item.target);
            }
            if (item.targetParent != null) {
                writeSourceTarget(120, item.targetParent);
            }
            if (item.devInf != null) {
                // Device info is encoded into its own WBXML document and attached as the item data
                BDevInfWriter devInfWriter = new BDevInfWriter();
                WbXmlWriter devInfXml = new WbXmlWriter(this.log, 500);
                devInfWriter.writer = devInfXml;
                TDevInf devInf = item.devInf;
                // Starts a standalone WBXML document; the property branch below starts its nested
                // document with the same arguments.
                devInfXml.writeDocumentStart(2, 4611, false);
                devInfXml.writeOpenTag(70);
                // The device-info version text is fixed, not taken from devInf.
                devInfXml.writeTagWithText(97, "1.2");
                devInfXml.writeTagWithText(77, devInf.manufacturer);
                devInfXml.writeTagWithText(81, devInf.model);
                devInfXml.writeTagWithText(82, devInf.oem);
                devInfXml.writeTagWithText(75, devInf.firmwareVersion);
                devInfXml.writeTagWithText(90, devInf.softwareVersion);
                devInfXml.writeTagWithText(76, devInf.hardwareVersion);
                devInfXml.writeTagWithText(69, devInf.deviceId);
                devInfXml.writeTagWithText(71, devInf.deviceType);
                if (devInf.utc) {
                    devInfXml.writeEmptyTag(103);
                }
                if (devInf.supportsNumberOfChanges) {
                    devInfXml.writeEmptyTag(105);
                }
                if (devInf.supportsLargeObjs) {
                    devInfXml.writeEmptyTag(104);
                }
                if (devInf.dataStores != null) {
                    // Each data store becomes one element holding its source URI, optional name
                    // and max length, encodings, capabilities, hierarchy flag, sync types, data
                    // encoding and filter capabilities, in that order.
                    for (int i = 0; i < devInf.dataStores.length; i++) {
                        TDataStore store = devInf.dataStores[i];
                        devInfXml.writeOpenTag(67);
                        devInfXml.writeTagWithText(89, store.sourceUri);
                        if (store.displayName != null && store.displayName.length() > 0) {
                            devInfXml.writeTagWithText(72, store.displayName);
                        }
                        if (store.maxLength > 0) {
                            devInfXml.writeTagWithText(78, Integer.toString(store.maxLength));
                        }
                        // The preferred receive and transmit encodings are passed to
                        // writeEncodingInf without a null check here, unlike the optional lists
                        // that follow.
                        devInfWriter.writeEncodingInf(86, store.preferredRxEncoding);
                        if (store.rxEncodings != null) {
                            for (int j = 0; j < store.rxEncodings.length; j++) {
                                devInfWriter.writeEncodingInf(85, store.rxEncodings[j]);
                            }
                        }
                        devInfWriter.writeEncodingInf(94, store.preferredTxEncoding);
                        if (store.txEncodings != null) {
                            for (int j = 0; j < store.txEncodings.length; j++) {
                                devInfWriter.writeEncodingInf(93, store.txEncodings[j]);
                            }
                        }
                        if (store.syncCapabilities != null) {
                            for (int j = 0; j < store.syncCapabilities.length; j++) {
                                // One capability element per entry, with name, version, optional
                                // flag tags, then its properties through the shared property
                                // writer.
                                TSyncCapabilities capabilities = store.syncCapabilities[j];
                                devInfXml.writeOpenTag(65);
                                devInfXml.writeTagWithText(66, capabilities.name);
                                devInfXml.writeTagWithText(96, capabilities.version);
                                if (capabilities.fieldLevel) {
                                    devInfXml.writeEmptyTag(117);
                                }
                                if (capabilities.emptyTag264) {
                                    devInfXml.writeEmptyTag(264);
                                }
                                if (capabilities.emptyTag241) {
                                    devInfXml.writeEmptyTag(241);
                                }
                                TProperty[] properties = capabilities.properties;
                                if (properties != null) {
                                    for (int k = 0; k < properties.length; k++) {
                                        BDevInfPropertyWriter.writeProperty(devInfXml, properties[k]);
                                    }
                                }
                                devInfXml.writeEndTag();
                            }
                        }
                        if (store.hierarchical) {
                            devInfXml.writeEmptyTag(118);
                        }
                        // An empty maxSizes (sync types) array writes no wrapper element, same as null.
                        if (store.maxSizes != null && store.maxSizes.length > 0) {
                            devInfXml.writeOpenTag(91);
                            for (int j = 0; j < store.maxSizes.length; j++) {
                                devInfXml.writeTagWithText(92, Integer.toString(store.maxSizes[j]));
                            }
                            devInfXml.writeEndTag();
                        }
                        if (store.dataEncoding != null) {
                            devInfWriter.writeEncodingInf(114, store.dataEncoding);
                        }
                        // The filter-capability element is written only when present; its type and
                        // field lists are each optional.
                        TFilterCapabilities filterCap = store.filterCapabilities;
                        if (filterCap != null) {
                            devInfXml.writeOpenTag(115);
                            devInfXml.writeTagWithText(66, filterCap.contentType);
                            devInfXml.writeTagWithText(96, filterCap.version);
                            if (filterCap.filterTypes != null) {
                                for (int j = 0; j < filterCap.filterTypes.length; j++) {
                                    devInfXml.writeTagWithText(116, filterCap.filterTypes[j]);
                                }
                            }
                            if (filterCap.supportedFields != null) {
                                for (int j = 0; j < filterCap.supportedFields.length; j++) {
                                    devInfXml.writeTagWithText(84, filterCap.supportedFields[j]);
                                }
                            }
                            devInfXml.writeEndTag();
                        }
                        // Closes the data-store element; the writeEndTag that follows closes the
                        // device-info root opened at the start.
                        devInfXml.writeEndTag();
                    }
                }
                devInfXml.writeEndTag();
                // The encoded device info replaces any existing item.data, so it is what the data
                // block further down emits.
                item.data = devInfWriter.writer.takeBytes();
            } else if (item.properties != null) {
                BDevInfPropertyWriter propwriter = new BDevInfPropertyWriter();
                WbXmlWriter propXml = new WbXmlWriter(this.log, 500);
                propwriter.writer = propXml;
                TProperty[] properties = item.properties;
                if (properties != null) {
                    propXml.writeDocumentStart(2, 4611, false);
                    for (int i = 0; i < properties.length; i++) {
                        BDevInfPropertyWriter.writeProperty(propXml, properties[i]);
                    }
                }
                item.data = propwriter.writer.takeBytes();
            }
            // Meta is written after the source/target elements and before the data, whatever
            // branch filled item.data.
            if (item.meta != null) {
                writeMetaInf(item.meta);
            }
            // Data is framed as a data tag in the writer's current code page, then a marker byte,
            // then the byte length as a multi-byte int, then the raw bytes, and finally the
            // closing tag.
            byte[] data = item.data;
            if (data != null) {
                try {
                    this.writer.writeOpenTagCode(this.writer.codePage, 12, true);
                    this.writer.writeByte(195);
                    this.writer.writeMultiByteInt(data.length);
                    // Writing straight to output goes around the writer's tag methods, so byteCount
                    // is advanced by hand. Without that, later size checks would count too few
                    // bytes.
                    this.writer.output.write(data);
                    this.writer.byteCount += data.length;
                    this.writer.writeEndTag();
                } catch (IOException e) {
                    ((LogImpl) this.writer.log).error("NabCoreServices", "SYNC", e, new Object[0]);
                }
            }
            // An empty marker is written after the data whenever moreData is set, whether or not
            // there was data.
            if (item.moreData) {
                this.writer.writeEmptyTag(101);
            }
            this.writer.writeEndTag();
        }
    }

    /**
     * A null array writes nothing, and null entries are skipped by writeItem.
     */
    public final void writeItems(TItem[] items) {
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                writeItem(items[i]);
            }
        }
    }

    /**
     * Writes nothing at all when the map has no items; there is no size check. Each map item
     * becomes its own element holding a source/target pair.
     */
    public final void writeMap(TMap map) {
        if (map.items != null && map.items.length > 0) {
            this.writer.writeOpenTag(21);
            this.writer.writeTagWithText(8, Integer.toString(map.itemCount));
            writeSourceTarget(45, map.source);
            writeSourceTarget(37, map.target);
            for (int i = 0; i < map.items.length; i++) {
                this.writer.writeOpenTag(22);
                writeSourceTarget(45, map.items[i].source);
                writeSourceTarget(37, map.items[i].target);
                this.writer.writeEndTag();
            }
            this.writer.writeEndTag();
        }
    }

    /**
     * A null meta writes nothing. Each non-null field becomes one text tag in a fixed order, so a
     * consumer sees format before contentType and so on.
     */
    public final void writeMetaInf(TMetaInf metaInf) {
        if (metaInf != null) {
            this.writer.writeOpenTag(23);
            if (metaInf.format != null) {
                this.writer.writeTextTag(56, metaInf.format, true);
            }
            if (metaInf.contentType != null) {
                this.writer.writeTextTag(102, metaInf.contentType, true);
            }
            if (metaInf.type != null) {
                this.writer.writeTextTag(63, metaInf.type, true);
            }
            if (metaInf.size != null) {
                this.writer.writeTextTag(51, metaInf.size, true);
            }
            if (metaInf.version != null) {
                this.writer.writeTextTag(64, metaInf.version, true);
            }
            if (metaInf.maxObjSize != null) {
                this.writer.writeTextTag(62, metaInf.maxObjSize, true);
            }
            if (metaInf.location != null) {
                this.writer.writeTextTag(50, metaInf.location, true);
            }
            if (metaInf.extension != null) {
                this.writer.writeTextTag(60, metaInf.extension, true);
            }
            // The anchor wrapper is opened on page 1 whenever at least one anchor is set; inside
            // it nextAnchor is written before lastAnchor.
            if (!(metaInf.lastAnchor == null && metaInf.nextAnchor == null)) {
                this.writer.writeOpenTagCode(1, 49, true);
                if (metaInf.nextAnchor != null) {
                    this.writer.writeTextTag(54, metaInf.nextAnchor, false);
                }
                if (metaInf.lastAnchor != null) {
                    this.writer.writeTextTag(59, metaInf.lastAnchor, false);
                }
                this.writer.writeEndTag();
            }
            // hasMark adds a single tag code on page 1 with no content.
            if (metaInf.hasMark) {
                this.writer.writeTagCode(1, 108, true);
            }
            this.writer.writeEndTag();
        }
    }

    /**
     * Writes a command the client sends by its type: 3 as a Delete, 14 as a Move and any other as
     * a Replace, or as an Add when its item has no target (an item the server has no id for).
     */
    public final void writeSyncCommand(TSyncCmd syncCmd) throws SyncParserException {
        // items[0] is read before the switch, so every command type needs a non-empty items array.
        TSourceTarget target = syncCmd.items[0].target;
        switch (syncCmd.type) {
            case 3:
                writeSync(syncCmd);
                break;
            case 14:
                writeMove(syncCmd);
                break;
            default:
                if (target == null || target.locUri == null) {
                    writeAdd(syncCmd);
                } else {
                    writeReplace(syncCmd);
                }
                break;
        }
    }

    /**
     * The source URI (the client's id) is required (code 9); the size is estimated as for a
     * Replace.
     */
    public final void writeAdd(TSyncCmd syncCmd) throws SyncParserException {
        int availableSize = getAvailableCommandSize();
        TItem item = syncCmd.items[0];
        if (item.source == null || item.source.locUri == null) {
            throw new SyncParserException(9);
        }
        // Estimate is 100 + source locUri + sourceParent locUri + contentType lengths. The check
        // adds the data length, but the overflow reports cmdSize without it. Example: source "42"
        // (2), contentType "text/x-vcard" (12) and 300 data bytes give cmdSize 114 and a checked
        // total of 414.
        int cmdSize = 100 + item.source.locUri.length();
        if (item.sourceParent != null && item.sourceParent.locUri != null) {
            cmdSize += item.sourceParent.locUri.length();
        }
        if (syncCmd.contentType != null) {
            cmdSize += syncCmd.contentType.length();
        }
        if (cmdSize + (item.data == null ? 0 : item.data.length) > availableSize) {
            throw new SyncParserException(new TBufferOverFlow(availableSize, cmdSize));
        }
        this.writer.writeOpenTag(1);
        this.writer.writeTagWithText(8, Integer.toString(syncCmd.cmdId));
        writeMetaInf(syncCmd.toMetaInf());
        writeItems(syncCmd.items);
        this.writer.writeEndTag();
    }

    /**
     * Both the target (code 9) and the target parent (code 10) are required. The estimate is only
     * the target parent's locUri length + 10, so "/a/b" gives 14; item data is not counted.
     */
    public final void writeMove(TSyncCmd syncCmd) throws SyncParserException {
        int availableSize = getAvailableCommandSize();
        TItem item = syncCmd.items[0];
        if (item.target == null || item.target.locUri == null) {
            throw new SyncParserException(9);
        } else if (item.targetParent == null || item.targetParent.locUri == null) {
            throw new SyncParserException(10);
        } else {
            int cmdSize = (item.targetParent.locUri.length() + 10) + 0;
            if (cmdSize > availableSize) {
                throw new SyncParserException(new TBufferOverFlow(availableSize, cmdSize));
            }
            this.writer.writeOpenTag(121);
            this.writer.writeTagWithText(8, Integer.toString(syncCmd.cmdId));
            writeMetaInf(syncCmd.toMetaInf());
            writeItems(syncCmd.items);
            this.writer.writeEndTag();
        }
    }

    /**
     * The target locUri is required (code 9). The estimate is 100 plus the target, source,
     * targetParent and sourceParent locUri lengths and contentType; the check adds item 0's data
     * length.
     */
    public final void writeReplace(TSyncCmd syncCmd) throws SyncParserException {
        int availableSize = getAvailableCommandSize();
        TSourceTarget tSourceTarget = syncCmd.items[0].target;
        if (tSourceTarget == null || tSourceTarget.locUri == null) {
            throw new SyncParserException(9);
        }
        int cmdSize = 100 + tSourceTarget.locUri.length();
        tSourceTarget = syncCmd.items[0].source;
        if (!(tSourceTarget == null || tSourceTarget.locUri == null)) {
            cmdSize += tSourceTarget.locUri.length();
        }
        tSourceTarget = syncCmd.items[0].targetParent;
        if (!(tSourceTarget == null || tSourceTarget.locUri == null)) {
            cmdSize += tSourceTarget.locUri.length();
        }
        tSourceTarget = syncCmd.items[0].sourceParent;
        if (!(tSourceTarget == null || tSourceTarget.locUri == null)) {
            cmdSize += tSourceTarget.locUri.length();
        }
        if (syncCmd.contentType != null) {
            cmdSize += syncCmd.contentType.length();
        }
        // Only items[0] is measured, even though writeItems below writes every item.
        int totalSize = cmdSize;
        if (syncCmd.items[0].data != null) {
            totalSize += syncCmd.items[0].data.length;
        }
        if (totalSize > availableSize) {
            throw new SyncParserException(new TBufferOverFlow(availableSize, cmdSize));
        }
        this.writer.writeOpenTag(29);
        this.writer.writeTagWithText(8, Integer.toString(syncCmd.cmdId));
        writeMetaInf(syncCmd.toMetaInf());
        writeItems(syncCmd.items);
        this.writer.writeEndTag();
    }

    /**
     * Estimates per item and accumulates, since cmdSize becomes that item's total, data included,
     * before the next item. Example: two items, each with target "x", no refs or type and 50 data
     * bytes. Item 0: 90+1 = 91, +30 = 121, +50 = 171. Item 1: 171+1+30 = 202, +50 = 252. Each
     * running total is checked. items must be non-null.
     */
    public final void writeResults(TResults results) throws SyncParserException {
        int availableSize = getAvailableCommandSize();
        TMetaInf metaInf = results.toMetaInf();
        int cmdSize = 80 + 10;
        for (int i = 0; i < results.items.length; i++) {
            TSourceTarget tSourceTarget = results.items[i].target;
            if (!(tSourceTarget == null || tSourceTarget.locUri == null)) {
                cmdSize += tSourceTarget.locUri.length();
            }
            tSourceTarget = results.items[i].source;
            if (!(tSourceTarget == null || tSourceTarget.locUri == null)) {
                cmdSize += tSourceTarget.locUri.length();
            }
            tSourceTarget = results.items[i].targetParent;
            if (!(tSourceTarget == null || tSourceTarget.locUri == null)) {
                cmdSize += tSourceTarget.locUri.length();
            }
            tSourceTarget = results.items[i].sourceParent;
            if (!(tSourceTarget == null || tSourceTarget.locUri == null)) {
                cmdSize += tSourceTarget.locUri.length();
            }
            // targetRef is added once per item, not once per command.
            if (results.targetRef != null) {
                cmdSize += results.targetRef.length();
            }
            cmdSize = (10 + cmdSize) + 20;
            // metaInf is dereferenced here, so toMetaInf must return non-null whenever there is at
            // least one item.
            if (metaInf.type != null) {
                cmdSize += metaInf.type.length();
            }
            int totalSize = cmdSize;
            if (results.items[i].data != null) {
                totalSize += results.items[i].data.length;
            }
            if (totalSize > availableSize) {
                throw new SyncParserException(new TBufferOverFlow(availableSize, cmdSize));
            }
            cmdSize = totalSize;
        }
        this.writer.writeOpenTag(31);
        this.writer.writeTagWithText(8, Integer.toString(results.cmdId));
        this.writer.writeTagWithText(25, Integer.toString(results.cmdRef));
        this.writer.writeTagWithText(9, Integer.toString(results.msgRef));
        this.writer.writeTagWithText(46, results.targetRef);
        writeMetaInf(metaInf);
        writeItems(results.items);
        this.writer.writeEndTag();
    }

    /**
     * tag chooses the role, such as source, target or a parent. A null sourceTarget writes
     * nothing, and an empty wrapper is written when both locUri and locName are null.
     */
    public final void writeSourceTarget(int tag, TSourceTarget sourceTarget) {
        if (sourceTarget != null) {
            this.writer.writeOpenTag(tag);
            if (sourceTarget.locUri != null) {
                this.writer.writeTagWithText(20, sourceTarget.locUri);
            }
            if (sourceTarget.locName != null) {
                this.writer.writeTagWithText(19, sourceTarget.locName);
            }
            this.writer.writeEndTag();
        }
    }

    /**
     * No size check. The children go in this order: ids and refs, command name, optional target
     * and source refs, optional challenge, code, then items.
     */
    public final void writeStatus(TStatus status) throws SyncParserException {
        this.writer.writeOpenTag(39);
        this.writer.writeTagWithText(8, Integer.toString(status.cmdId));
        this.writer.writeTagWithText(25, Integer.toString(status.cmdRef));
        this.writer.writeTagWithText(9, Integer.toString(status.msgRef));
        // status.cmd uses its own numbering, so 4 here is Replace, and any code not listed is
        // written as "Unknown".
        String commandStr = "Unknown";
        switch (status.cmd) {
            case 1:
                commandStr = "Alert";
                break;
            case 2:
                commandStr = "Sync";
                break;
            case 3:
                commandStr = "Delete";
                break;
            case 4:
                commandStr = "Replace";
                break;
            case 5:
                commandStr = "Map";
                break;
            case 6:
                commandStr = "Put";
                break;
            case 7:
                commandStr = "Get";
                break;
            case 8:
                commandStr = "Add";
                break;
            case 9:
                commandStr = "Results";
                break;
            case 10:
                commandStr = "SyncHdr";
                break;
            case 14:
                commandStr = "Move";
                break;
            case 15:
                commandStr = "Search";
                break;
        }
        this.writer.writeTagWithText(7, commandStr);
        if (status.targetRef != null) {
            this.writer.writeTagWithText(46, status.targetRef);
        }
        if (status.sourceRef != null) {
            this.writer.writeTagWithText(38, status.sourceRef);
        }
        // The challenge is a meta block wrapped in its own element.
        if (status.chal != null) {
            this.writer.writeOpenTag(6);
            writeMetaInf(status.chal);
            this.writer.writeEndTag();
        }
        this.writer.writeTagWithText(12, Integer.toString(status.code));
        writeItems(status.items);
        this.writer.writeEndTag();
    }
}
