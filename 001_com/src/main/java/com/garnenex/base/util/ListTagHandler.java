/*
 * Turns ul, ol and li tags into Android text spans while Html builds an Editable, so lists show
 * bullets or numbers and indentation. handleTag keeps a stack of open list tags and a matching
 * stack of saved item counters, so a nested list numbers from one and its parent resumes
 * afterwards. An opening li leaves a zero-length placeholder span at the end of the output. The
 * closing li finds it through findMarkerSpan, inserts the marker at its start, and replaces it
 * with an indenting span and a white marker color.
 */
package com.garnenex.base.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;

import java.util.Vector;

import org.xml.sax.XMLReader;

public class ListTagHandler implements Html.TagHandler {

  /**
   * Items closed so far in the innermost list; this drives ordered-list numbers.
   */
  private int itemNumber = 0;
  private int indentStep = 0;
  private Vector<String> listStack = new Vector<String>();
  /**
   * Counters of the enclosing lists, pushed when a list opens and popped when it closes, so it has
   * the same depth as listStack.
   */
  private Vector<Integer> numberStack = new Vector<Integer>();

  public ListTagHandler(int pIndentStep) {
    this.indentStep = pIndentStep;
  }

  @Override
  public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    if (tag.equals("ul") || tag.equals("ol")) {
      if (opening) {
        listStack.add(tag);
        numberStack.add(itemNumber);
        itemNumber = 0;
      } else {
        listStack.remove(listStack.size() - 1);
        // The enclosing list's counter is restored, so its numbering continues after a nested
        // list ends.
        itemNumber = numberStack.remove(numberStack.size() - 1);
      }
    } else if (tag.equals("li")) {
      handleListItem(output, opening);
    }
  }

  private void handleListItem(Editable output, boolean opening) {
    if (opening) {
      // The SPAN_MARK_MARK flag marks this span as the placeholder that findMarkerSpan looks for;
      // its margin value is not used because the span is removed at close.
      output.setSpan(new LeadingMarginSpan.Standard(listStack.size() * 15),
        output.length(), output.length(),
        Spannable.SPAN_MARK_MARK);
    } else {
      Object marker = findMarkerSpan(output, LeadingMarginSpan.Standard.class);
      int start = output.getSpanStart(marker);
      output.removeSpan(marker);
      itemNumber++;
      int markerLength = 0;
      if (listStack.lastElement().equals("ul")) {
        output.insert(start, "\u2022 ");
        markerLength = 2;
      } else if (listStack.lastElement().equals("ol")) {
        output.insert(start, itemNumber + ". ");
        // Item 12 gives "12. ", so markerLength is 2 + 2 = 4.
        markerLength = String.valueOf(itemNumber).length() + 2;
      }
      if (itemNumber > 1) {
        // Later items get a line break before the marker; start then moves past it, so the indent
        // and color begin at the marker.
        output.insert(start++, "\n");
      }
      output.append("\n");
      // The indent grows with depth: indentStep 1 at depth 2 gives 1 × 35 × 2 = 70 pixels.
      output.setSpan(new LeadingMarginSpan.Standard(indentStep * 35 * listStack.size()), start,
        output.length(), 0);
      if (markerLength > 0) {
        output.setSpan(new ForegroundColorSpan(Color.WHITE), start, start + markerLength,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
  }

  private Object findMarkerSpan(Editable output, Class<LeadingMarginSpan.Standard> kind) {
    Object[] objects = output.getSpans(0, output.length(), kind);
    if (objects.length == 0) {
      return null;
    }
    // Searching from the end finds the newest placeholder; finished items carry flag 0 and are
    // skipped.
    for (int i = objects.length; i > 0; i--) {
      if (output.getSpanFlags(objects[i - 1]) == Spannable.SPAN_MARK_MARK) {
        return objects[i - 1];
      }
    }
    return null;
  }
}
