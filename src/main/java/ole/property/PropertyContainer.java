/*
 * Holds a document reference and a list of property entries that starts with one RootEntryProperty
 * at position 0.
 */
package ole.property;

import java.util.ArrayList;

import org.apache.poi.util.u_2;

public abstract class PropertyContainer {
	public final ba.d_2 document;
	public final ArrayList children;

	static {
		u_2.a(PropertyContainer.class);
	}

	public PropertyContainer(ba.d_2 documentProperty) {
		this.document = documentProperty;
		ArrayList arrayList = new ArrayList();
		this.children = arrayList;
		arrayList.add(new RootEntryProperty());
	}
}
