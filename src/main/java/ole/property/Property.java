/*
 * Base class for a 128-byte directory entry. Each field object is bound to a fixed offset in
 * buffer, and the setters write straight into those bytes, so buffer holds the encoded entry. The
 * constructor zeroes the buffer, places the fields, then writes an empty name and -1 for both
 * sibling links. Subclasses set the type and color bytes and define isDirectory and preWrite.
 */
package ole.property;

import androidx.activity.p_2;

import java.util.Arrays;

import org.apache.poi.util.LittleEndian;
import org.apache.poi.util.d_2;
import org.apache.poi.util.l_2;
import org.apache.poi.util.x_2;

public abstract class Property {
	public String name;
	/**
	 * Bytes 0 to 63 hold the name, and offsets 64 to 123 hold the header fields placed by the
	 * constructor.
	 */
	public final byte[] buffer = new byte[128];
	public final x_2 nameSize;
	public final d_2 typeField;
	public final d_2 colorField;
	public final l_2 leftChild;
	public final l_2 rightChild;
	public final l_2 previousChild;
	public final l_2 startBlock;
	public final l_2 size;
	public int index;

	// Writes at most 31 characters as 16-bit values, pads with zeros up to 32, then stores the byte length including the terminator
	public final void setName(String str) {
		char[] charArray = str.toCharArray();
		int min = Math.min(charArray.length, 31);
		this.name = new String(charArray, 0, min);
		int i = 0;
		int offset = 0;
		while (true) {
			byte[] data = this.buffer;
			if (i < min) {
				short s = (short) charArray[i];
				if (offset < 0) {
					throw new ArrayIndexOutOfBoundsException(p_2.e("Illegal offset: ", offset));
				}
				LittleEndian.i(offset, s, data);
				offset += 2;
				// The cast keeps offset in short range; with at most 32 characters it reaches only
				// 64, the start of the name-size field.
				offset = (short) offset;
				i++;
			} else {
				while (i < 32) {
					if (offset < 0) {
						throw new ArrayIndexOutOfBoundsException(p_2.e("Illegal offset: ", offset));
					}
					LittleEndian.i(offset, (short) 0, data);
					offset += 2;
					offset = (short) offset;
					i++;
				}
				// For "Root Entry", 10 characters give (10 + 1) * 2 = 22 bytes, which counts the
				// terminator.
				int length = (min + 1) * 2;
				x_2 sizeField = this.nameSize;
				short s2 = (short) length;
				sizeField.a = s2;
				LittleEndian.i(sizeField.b, s2, data);
				return;
			}
		}
	}

	public final void setNextSibling(Property property) {
		// -1 marks no sibling; otherwise the sibling's index is copied at call time, so later
		// index changes are not seen.
		this.rightChild.a(property == null ? -1 : property.index, this.buffer);
	}

	public final void setPreviousSibling(Property property) {
		this.leftChild.a(property == null ? -1 : property.index, this.buffer);
	}

	public Property() {
		byte[] data = this.buffer;
		Arrays.fill(data, (byte) 0);
		this.nameSize = new x_2(64);
		this.typeField = new d_2(66);
		this.colorField = new d_2(67);
		this.leftChild = new l_2(68, -1, data);
		this.rightChild = new l_2(72, -1, data);
		this.previousChild = new l_2(76, -1, data);
		// The fields from 80 to 115 get their defaults written but are not kept, so no method here
		// can change them later.
		new b9.b_2(80, data);
		new l_2(96, 0, data);
		new l_2(100, 0, data);
		new l_2(104, 0, data);
		new l_2(108, 0, data);
		new l_2(112, 0, data);
		this.startBlock = new l_2(116);
		this.size = new l_2(120, 0, data);
		// Links copy index when they are set, so a property needs its index before others point to
		// it, or they store -1.
		this.index = -1;
		// The empty name zeroes the whole 64-byte name area and stores a length of 2.
		setName("");
		setNextSibling(null);
		setPreviousSibling(null);
	}

	public String getName() {
		return this.name;
	}

	public abstract boolean isDirectory();

	public abstract void preWrite();

	public void setSize(int i) {
		this.size.a(i, this.buffer);
	}

	public final void setStartBlock(int i) {
		this.startBlock.a(i, this.buffer);
	}
}
