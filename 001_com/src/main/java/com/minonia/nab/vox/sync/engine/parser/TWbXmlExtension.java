/*
 * Pairs a positive public id type with a code space; WbXmlParser starts on that page when the
 * document's public id type matches.
 */
package com.minonia.nab.vox.sync.engine.parser;

public class TWbXmlExtension {
   public final int type;
   public final int codeSpace;
   public TWbXmlExtension(int type, int codeSpace) {
      this.type = type;
      this.codeSpace = codeSpace;
   }
}
