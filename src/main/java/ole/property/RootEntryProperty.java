/*
 * Root directory entry with the fixed name "Root Entry". Its constructor sets color 1, type 5 and
 * start block -2. setSize stores its argument times 64, so setSize(3) writes 192.
 */
package ole.property;

import org.apache.poi.poifs.property.DirectoryProperty;
import org.apache.poi.util.d_2;

public final class RootEntryProperty extends DirectoryProperty {
	public RootEntryProperty() {
		super("Root Entry");
		d_2 colorField = super.colorField;
		colorField.a = 1;
		byte[] buffer = super.buffer;
		buffer[colorField.b] = 1;
		d_2 typeField = super.typeField;
		typeField.a = 5;
		buffer[typeField.b] = 5;
		setStartBlock(-2);
	}

	@Override
	public final String getName() {
		return "Root Entry";
	}

	@Override
	public final void setSize(int i) {
		super.setSize(i * 64);
	}
}
