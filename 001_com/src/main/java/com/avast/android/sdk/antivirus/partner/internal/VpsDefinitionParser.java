/*
 * Parses a virus definition XML manifest into a map from destination file to SHA-256 and a packed
 * integer version. parseDefinitions selects the product name, the version and the vps group's file
 * entries with one XPath union. It rejects a manifest that has no files, a product name other than
 * android-vps, or a version not of the form 4.XXXXXX.Y or 4.XXXXXX.YY. On success it returns
 * ParsedDefinitions, which also holds the original bytes.
 */
package com.avast.android.sdk.antivirus.partner.internal;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

abstract class VpsDefinitionParser
{
  public static class ParsedDefinitions
  {
    public final byte[]          data;
    public final int             version;
    public final HashMap<String, String> files;

    public ParsedDefinitions(byte[] data, int version, HashMap<String, String> files)
    {
      this.data = data;
      this.version = version;
      IdFormatter.formatId(version);
      this.files = files;
    }
  }


  public static ParsedDefinitions parseDefinitions(byte[] data)
      throws ScanException
  {
    // Every failure, including XPath or XML parsing errors, is reported with this single error
    // code.
    ErrorCode3 err = ErrorCode3.ERROR_XML_FAIL;

    // Get files to update
    String xPathExpr = "/product-info/name | " + "/product-info/version | "
        + "/product-info/product-defs/products/group-defs/group[@name='vps']/" + "file-defs/file";

    NodeList nodes;
    try
    {
      XPath xpath = XPathFactory.newInstance().newXPath();
      InputSource is = new InputSource(new ByteArrayInputStream(data));
      // Parse errors in the input also come out of evaluate as XPathExpressionException, so
      // malformed XML is reported through the same path.
      nodes = (NodeList) xpath.compile(xPathExpr).evaluate(is, XPathConstants.NODESET);
    }
    catch (XPathExpressionException ex)
    {
      throw ScanException.create(err, "Error during expression evaluation.", ex);
    }

    String productName = null;
    String version = null;
    int numNodes = nodes.getLength();
    HashMap<String, String> files = new HashMap<>(numNodes);

    for (int i = 0; i < numNodes; i++)
    {
      Node node = nodes.item(i);
      String nodeName = node.getNodeName();
      NodeList children = node.getChildNodes();
      if (nodeName.equals("name"))
      {
        productName = node.getTextContent();
      }
      else if (nodeName.equals("version"))
      {
        version = node.getTextContent();
      }
      else if (node.getNodeName().equals("file"))
      {
        String sha256 = null;
        String dest = null;
        // Only the first sha-256 child and the first dest child count, and the loop stops once
        // both are seen. A file missing either one is dropped.
        for (int c = 0; c < children.getLength(); c++)
        {
          // Go through the children
          Node child = children.item(c);
          String childName = child.getNodeName();
          if (childName.equals("sha-256"))
          {
            sha256 = child.getTextContent();
          }
          else if (childName.equals("dest"))
          {
            dest = child.getTextContent();
          }

          // Are we done?
          if (sha256 != null && dest != null)
            break;
        }

        // Store it
        if (dest != null && sha256 != null)
        {
          // Entries are keyed by destination, so a later entry with the same dest replaces an
          // earlier one.
          files.put(dest, sha256);
        }
      }
    }

    if (files.isEmpty())
      throw ScanException.create(err, "XML definition invalid - no files.", null);

    if (productName == null || !productName.equals("android-vps"))
      throw ScanException.create(err, "Bad product name in XML definition file: android-vps != " + productName, null);

    // Verify the version format
    if (version == null || !version.matches("4\\.[0-9]{6}\\.[0-9]{1,2}"))
      throw ScanException.create(
          err, "Virus definitions version does not have the expected format: V.XXXXXX.YY != " + version, null);

    // The middle and last parts are joined, with the last padded to two digits. "4.123456.7" gives
    // "123456" + "07" = 12345607, and "4.123456.12" gives 12345612; the leading 4 is left out of
    // the number.
    String[] vArr = version.split("\\.");
    if (vArr[2].length() == 1)
      vArr[2] = "0" + vArr[2];

    int sdkVersion = Integer.parseInt(vArr[1] + vArr[2]);

    return new ParsedDefinitions(data, sdkVersion, files);
  }

}
