/*
 * Marker interface that extends XmlObject and declares no members of its own.
 */
package xml.wrapper;

import org.apache.xmlbeans.XmlObject;

public interface XmlValue extends XmlObject {
}
