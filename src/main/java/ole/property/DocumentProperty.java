/*
 * Non-directory property entry built from a name and a size. Its constructor writes color byte 1
 * and type byte 2 into the inherited 128-byte buffer, and preWrite does nothing.
 */
package ole.property;

import org.apache.poi.poifs.filesystem.m_2;
import org.apache.poi.util.d_2;

public final class DocumentProperty extends Property {
	public m_2 storage;

	public DocumentProperty(String name, int size) {
		storage = null;
		setName(name);
		setSize(size);
		d_2 colorField = super.colorField;
		colorField.a = 1;
		byte[] buffer = super.buffer;
		buffer[colorField.b] = 1;
		d_2 typeField = super.typeField;
		typeField.a = 2;
		buffer[typeField.b] = 2;
	}

	@Override
	public final boolean isDirectory() {
		return false;
	}

	@Override
	public final void preWrite() {
	}
}
