/*
 * PropertyContainer subclass that adds only a static initializer and a constructor passing the
 * document through.
 */
package ole.property;

import org.apache.poi.util.u_2;

public final class RootPropertyHolder extends PropertyContainer {
	static {
		u_2.a(RootPropertyHolder.class);
	}

	public RootPropertyHolder(ba.d_2 documentProperty) {
		super(documentProperty);
	}
}
