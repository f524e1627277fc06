/*
 * Parses a WBXML device-information document into the caller's TDevInf, one event at a time.
 * onStartTag and onEndTag turn each page and token into a tag number and pass it to openTag or
 * closeTag, and onBytes and onText pass text to setValue. openTag pushes the enclosing frame onto
 * the inherited stack and starts a new TObject for container tags. setValue picks the target field
 * from the current frame's tag plus lastTag, and closeTag packs collected values into arrays and
 * pops back to the parent. Tag 70 must open first, because the container cases dereference
 * current.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.minonia.android.util.Log;

import java.util.ArrayList;

/**
 * this class derived from {@link BSyncMLCommonReader} is a finite state automaton used to parse SyncML document that contains device
 * information.
 */
public class BDevInfReader extends BSyncMLCommonReader implements IWbXmlEvent {

    /** devInf reader constructor: devInf is data member where TDevInf members will be storing */
    public BDevInfReader(Log log, TDevInf devInf) {
        // The base constructor starts with an empty stack, a null current and lastTag 0.
        super(log);
        this.devInf = devInf;
    }

    /**
     * Buffers the strings of one tag-115 section until closeTag 115 copies them into String
     * arrays.
     */
    public static class TFilterParam {
        public final ArrayList filterTypes = new ArrayList();
        public final ArrayList supportedFields = new ArrayList();
    }

    /** device information object */
    public final TDevInf devInf;

    /** needed for parsing sync cap. prop. tag */
    public BDevInfPropertyReader propertyReader;

    /**
     * Non-null only between the open and close of tag 115, and setValue case 115 relies on that.
     */
    public TFilterParam filterParams;
    /**
     * Created when tag 91 opens, filled by tag-92 text inside a tag-67 frame, and turned into ints
     * when tag 91 closes.
     */
    public ArrayList pendingValues;

    // IWbXmlEvent
    // //////////////////////////////

    @Override
    public final void onBytes(byte[] ab) {
        // The bytes are decoded with the platform default charset, and empty or null input is
        // dropped.
        if (ab != null && ab.length > 0) 
            setValue(new String(ab));
    }

    @Override
    public final void onEndTag(int page, int token) {
        // A token of 0 is not in the tag table, so the event is ignored.
        int tag = SYNCMLENUM.TagTable.getTagToken(page, token);
        if (tag != 0)  closeTag(tag);
    }

    @Override
    public final void onText(String s) {
        if (s != null && s.length() > 0) setValue(s);
    }

    @Override
    public final void onStartTag(int page, int token) {
        int tag = SYNCMLENUM.TagTable.getTagToken(page, token);
        if (tag != 0)  openTag(tag); 
    }

    // ////////////////////////////////////

    public final void setValue(String value) {
        // Text that arrives before tag 70 opens has no frame to go into and is dropped.
        if (current == null) return;
        switch (current.tag) {
        case 70:
            // lastTag is the tag opened just before this text: open 70, open 81, text "X" sets
            // model to "X", and the reset at the end means a second text before another open is
            // ignored.
            switch (lastTag) {
            case 81:
                ((TDevInf) current.value).model = value;
                break;
            case 77:
                ((TDevInf) current.value).manufacturer = value;
                break;
            case 90:
                ((TDevInf) current.value).softwareVersion = value;
                break;
            case 71:
                ((TDevInf) current.value).deviceType = value;
                break;
            case 69:
                ((TDevInf) current.value).deviceId = value;
                break;
            case 75:
                ((TDevInf) current.value).firmwareVersion = value;
                break;
            case 97:
                ((TDevInf) current.value).getClass();
                break;
            }
            break;

        case 67:
            switch (lastTag) {
            case 89:
                ((TDataStore) current.value).sourceUri = value;
                break;
            case 72:
                ((TDataStore) current.value).displayName = value;
                break;
            case 78:
                ((TDataStore) current.value).maxLength = Integer.parseInt(value);
                break;
            case 92:
                // Values are only kept when a tag-91 list is open.
                if (pendingValues != null) pendingValues.add(value);
                break;
            }
            break;

        case 73:
            switch (lastTag) {
            case 79:
                Integer.parseInt(value);
                ((TDSMem) current.value).getClass();
                break;
            case 80:
                Integer.parseInt(value);
                ((TDSMem) current.value).getClass();
                break;
            }
            break;

        // These three tags share the TEncodingInf shape, and closeTag decides which data-store
        // field receives the object.
        case 94:
        case 86:
        case 114:
            switch (lastTag) {
            case 66:
                ((TEncodingInf) current.value).contentType = value;
                break;

            case 96:
                ((TEncodingInf) current.value).version = value;
                break;
            }
            break;

        case 65:
            switch (lastTag) {
            case 66:
                ((TSyncCapabilities) current.value).name = value;
                break;
            case 96:
                ((TSyncCapabilities) current.value).version = value;
                break;
            }
            // All text in a tag-65 frame is also passed to the property reader, including name and
            // version text.
            if (propertyReader != null) propertyReader.handleText(value);
            break;

        case 115:
            switch (lastTag) {
            case 66:
                ((TFilterCapabilities) current.value).contentType = value;
                break;

            case 84:
                filterParams.supportedFields.add(value);
                break;

            case 96:
                ((TFilterCapabilities) current.value).version = value;
                break;

            case 116:
                filterParams.filterTypes.add(value);
                break;
            }
            break;
        }
        // Clearing lastTag ties each text to the single tag opened just before it.
        lastTag = 0;
    }

    public final void openTag(final int tag) {
        switch (tag) {
        case 70:
            // The root frame wraps the caller's own devInf and is not pushed, so nothing is below
            // it on the stack.
            current = new BSyncMLCommonReader.TObject(devInf, tag);
            break;

        case 67:
            // The parent is pushed and the new data store is added to its children, so the
            // parent's close can gather it into an array.
            stack.push(current);
            TObject child = new TObject(new TDataStore(), tag);
            current.children.add(child.value);
            current = child;
            break;

        case 241:
            // The flag is only set when the current frame holds a matching object, and otherwise
            // the tag changes nothing.
            if (current != null && current.value.getClass().isAssignableFrom(TSyncCapabilities.class)) ((TSyncCapabilities) current.value).supportsLargeObjs = true;
            break;

        case 264:
            if (current != null && current.value.getClass().isAssignableFrom(TSyncCapabilities.class)) ((TSyncCapabilities) current.value).supportsNumberOfChanges = true;
            break;

        case 87:
            if (current != null && current.value.getClass().isAssignableFrom(TDSMem.class)) 
            	((TDSMem) current.value).getClass();
            break;

        case 65:
            stack.push(current);
            child = new TObject(new TSyncCapabilities(), tag);
            current.children.add(child.value);
            current = child;
            // A fresh property reader is made for each capability section and dropped when the
            // section closes.
            propertyReader = new BDevInfPropertyReader(log);
            break;

        case 117:
            if (current != null && current.value.getClass().isAssignableFrom(TSyncCapabilities.class)) ((TSyncCapabilities) current.value).fieldLevel = true;
            break;

        case 118:
            if (current != null && current.value.getClass().isAssignableFrom(TDataStore.class)) ((TDataStore) current.value).hierarchical = true;
            break;

        case 104:
            if (current != null && current.value.getClass().isAssignableFrom(TDevInf.class)) ((TDevInf) current.value).supportsNumberOfChanges = true;
            break;

        case 105:
            if (current != null && current.value.getClass().isAssignableFrom(TDevInf.class)) ((TDevInf) current.value).supportsLargeObjs = true;
            break;

        case 73:
            stack.push(current);
            current = new BSyncMLCommonReader.TObject(new TDSMem(), tag);
            break;

        case 94:
        case 86:
        case 114:
            stack.push(current);
            // The encoding object is linked to its data store only when the tag closes.
            current = new BSyncMLCommonReader.TObject(new TEncodingInf(), tag);
            break;

        case 115:
            stack.push(current);
            current = new BSyncMLCommonReader.TObject(new TFilterCapabilities(), tag);
            // Each filter section starts with empty buffers.
            filterParams = new TFilterParam();
            break;

        case 103:
            break;

        case 91:
            pendingValues = new ArrayList();
            break;

        default:
            // Other tags reach the property reader only while the current frame itself is a tag-65
            // frame.
            if (propertyReader != null) if (current != null && current.tag == 65) propertyReader.startElement(tag);
            break;
        }
        // lastTag is also set for tags forwarded or ignored above, so text after them matches no
        // field in a frame of another type.
        lastTag = tag;
    }

    @SuppressWarnings("unchecked")
    public final void closeTag(final int tag) {
        switch (tag) {
        case 70:
            // The data stores gathered as children become the dataStores array, and with none the
            // field keeps its previous value.
            if (current.children.size() > 0) {
                ((TDevInf) current.value).dataStores = new TDataStore[current.children.size()];
                current.children.toArray(((TDevInf) current.value).dataStores);
                current.children.clear();
            }
            break;

        case 67:
            if (current.children.size() > 0) {
                ((TDataStore) current.value).syncCapabilities = new TSyncCapabilities[current.children.size()];
                current.children.toArray(((TDataStore) current.value).syncCapabilities);
                current.children.clear();
            }
            // Popping restores the enclosing frame.
            current = (BSyncMLCommonReader.TObject) stack.pop();
            break;

        case 65:
            // Properties come from the property reader, not from this frame's children.
            current.children.clear();
            TProperty[] ar = null;
            ArrayList properties = propertyReader.properties;
            // An empty section gives null properties rather than an empty array.
            if (properties.size() == 0) ar = null;
            else {
                ar = new TProperty[properties.size()];
                properties.toArray(ar);
                properties.clear();
                // The reader's lists are cleared after copying so nothing carries over.
                propertyReader.propParams.clear();
            }
            ((TSyncCapabilities) current.value).properties = ar;
            current = (BSyncMLCommonReader.TObject) stack.pop();
            // Setting this to null stops the default cases forwarding tags.
            propertyReader = null;
            break;

        case 73:
            TObject parent = (TObject) stack.pop();
            ((TDataStore) parent.value).getClass();
            current = parent;
            break;

        case 86:
        case 94:
        case 114:
            parent = (TObject) stack.pop();
            // current still holds the encoding frame, and its own tag chooses the parent field.
            int childTag = current.tag;
            Object childValue = current.value;
            switch (childTag) {
            case 94:
                ((TDataStore) parent.value).preferredTxEncoding = (TEncodingInf) childValue;
                current = parent;
                break;
            case 86:
                ((TDataStore) parent.value).preferredRxEncoding = (TEncodingInf) childValue;
                current = parent;
                break;
            case 114:
                ((TDataStore) parent.value).dataEncoding = (TEncodingInf) childValue;
                current = parent;
                break;
            }
            break;

        case 115:
            parent = (TObject) stack.pop();
            // Each array is built only when at least one value was collected, and otherwise the
            // field keeps its previous value.
            if (filterParams.filterTypes.size() > 0) {
                ((TFilterCapabilities) current.value).filterTypes = new String[filterParams.filterTypes.size()];
                filterParams.filterTypes.toArray(((TFilterCapabilities) current.value).filterTypes);
            }
            if (filterParams.supportedFields.size() > 0) {
                ((TFilterCapabilities) current.value).supportedFields = new String[filterParams.supportedFields.size()];
                filterParams.supportedFields.toArray(((TFilterCapabilities) current.value).supportedFields);
            }
            ((TDataStore) parent.value).filterCapabilities = (TFilterCapabilities) current.value;
            current = parent;
            filterParams = null;
            break;

        case 91:
            if (pendingValues != null) {
                int size = pendingValues.size();
                if (size > 0) {
                    ((TDataStore) current.value).maxSizes = new int[pendingValues.size()];
                    for (int i = 0; i < size; i++)
                        ((TDataStore) current.value).maxSizes[i] = Integer.parseInt((String) pendingValues.get(i));
                }
                pendingValues = null;
            }
            break;

        default:
            if (propertyReader != null) if (current != null && current.tag == 65) propertyReader.endElement(tag);
            break;
        }
        // Reset so text after a closing tag is not given to the field of the tag just closed.
        lastTag = 0;
    }

}
