/*
 * Builds TProperty objects from parser callbacks. startElement opens a property on tag 109, or
 * saves the open property on the stack and opens a TPropParam on tag 110. handleText files each
 * text by the element being built and the last opened child tag. endElement turns gathered texts
 * into arrays, attaches finished parameters to their property and appends finished properties to
 * properties. The callbacks rely on shared state: current, stack, lastTag and the two lists. Each
 * 110 must nest inside an open 109 and close before it.
 */
package com.minonia.nab.vox.sync.engine.parser;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.util.Log;

import java.util.ArrayList;

public class BDevInfPropertyReader extends BSyncMLCommonReader {

  /**
   * Finished properties, in the order their elements closed.
   */
  public final ArrayList properties = new ArrayList();

  /**
   * Parameters of the property still open; they move into its params array when that property
   * closes.
   */
  public final ArrayList propParams = new ArrayList();

  public BDevInfPropertyReader(Log aLog) {
    super(aLog);
  }

  // Closes a property (109) or a property parameter (110) element
  public final void endElement(int tag) 
  {

    switch (tag) 
    {
    case 109:
    	// Texts gathered under tag 95 become valEnums; three such tags give a three-element array.
    	// A parameter's texts are not included here, because they stay on the parameter's own
    	// object.
    	if (this.current.children.size() > 0)
		    {
		      ((TProperty) this.current.value).valEnums =
		        new String[this.current.children.size()];
		      this.current.children
		        .toArray(((TProperty) this.current.value).valEnums);
		      this.current.children.clear();
		    }

			if (propParams.size() > 0) 
			{
				((TProperty) this.current.value).params = new TPropParam[propParams.size()];
				propParams.toArray(((TProperty) this.current.value).params);
				this.current.children.clear();
				propParams.clear();
		  }

      this.properties.add(this.current.value);
      // With current null, handleText drops any text until the next 109 opens.
      this.current = null;
      break;
      
    case 110:
			// Restores the property that startElement pushed for this parameter, so the
			// parameter's end must pair with its start.
			TObject parent = (TObject) stack.pop();
			if (this.current.children.size() > 0) 
			{
				((TPropParam) this.current.value).values = new String[this.current.children.size()];
				this.current.children.toArray(((TPropParam) this.current.value).values);
				this.current.children.clear();
			}
			
			propParams.add(this.current.value);
			this.current = parent;
      break;
    }

    // Resets lastTag so that text after a closing tag is not written into the field of an earlier
    // child.
    this.lastTag = 0;
  }

  // Opens a property (109) or a property parameter (110) element
  public final void startElement(int tag) {
    switch (tag) {
    case 109:
      this.current = new TObject(new TProperty(), tag);
      break;
    case 110:
			// Saves the open property so endElement can return to it after the parameter closes.
			stack.push(this.current);
			this.current = new TObject(new TPropParam(), tag);
			break;
    case 113:
      if (this.current != null
        && this.current.value.getClass().isAssignableFrom(TProperty.class)) {
        ((TProperty) this.current.value).getClass();
      }
      break;
    }

    // Records which child tag the next text belongs to.
    this.lastTag = tag;
  }

  // Stores the text of the last opened tag into the current element
  public final void handleText(String text) {
    // Text outside any property is ignored.
    if (this.current == null) {
      return;
    }

    // Dispatches on the element first and then on the child tag. For example, tag 72 fills
    // propType on a property but dataType on a parameter.
    switch (this.current.tag) {
    case 109:
      switch (this.lastTag) {
      case 84:
        ((TProperty) this.current.value).propName = text;
        break;
      case 72:
        ((TProperty) this.current.value).propType = text;
        break;
      case 95:
				this.current.children.add(text);
        break;
      case 88:
        // A non-numeric size is logged and leaves size as it was.
        try {
          ((TProperty) this.current.value).size = Integer.parseInt(text);
        } catch (NumberFormatException e) {
          ((LogImpl) this.log).error("NabCoreServices", "SYNC - property: exception", e, new Object[0]);
        }
        break;
      case 68:
        ((TProperty) this.current.value).getClass();
        break;
      case 111:
        try {
          TProperty property = (TProperty) this.current.value;
          Integer.parseInt(text);
          property.getClass();
        } catch (NumberFormatException e) {
          ((LogImpl) this.log).error("NabCoreServices", "SYNC - property: exception", e, new Object[0]);
        }
        break;
      }
      break;
    case 110:
      switch(this.lastTag) {
      case 83:
				((TPropParam) this.current.value).name = text;
        break;
      case 95:
      	this.current.children.add(text);
				break;
      case 72:
				((TPropParam) this.current.value).dataType = text;
        break;
      case 68:
				((TPropParam) this.current.value).value= text;
        break;
      }
      break;
    }

    // Only the first text after an opened tag is used; any further text before the next tag is
    // dropped.
    this.lastTag = 0;
  }

}
